/*
 * When run, clears First's ad-showing flag by calling setAdShowing with false.
 */
package unnamed;

import com.video.collagefree.First;

public class FirstAdResetTaskFive implements Runnable {
    final First first;

    public FirstAdResetTaskFive(First first) {
        this.first = first;
    }

    @Override
    public void run() {
        First.setAdShowing(first, false);
    }

}
