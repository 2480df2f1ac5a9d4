/*
 * When run, sets MainActivity's waiting flag to false through its static setter.
 */
package unnamed;

import com.video.collagefree.MainActivity;

public class MainResetRunnable6 implements Runnable {
    final MainActivity activity;

    public MainResetRunnable6(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.setWaiting(activity, false);
    }
}
