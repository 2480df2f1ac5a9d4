/*
 * When run, clears First's ad-showing flag by calling setAdShowing with false.
 */
package unnamed;

import com.video.collagefree.First;

public class FirstAdResetTaskOne implements Runnable {
    final First first;

    public FirstAdResetTaskOne(First first) {
        this.first = first;
    }

    @Override
    public void run() {
        First.setAdShowing(first, false);
    }

}
