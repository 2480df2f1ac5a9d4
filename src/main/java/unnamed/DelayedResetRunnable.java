/*
 * When run, clears the busy flag on the listener's AddAudio, which makes the share click accept
 * input again.
 */
package unnamed;

import com.video.collagefree.AddAudio;

class DelayedResetRunnable implements Runnable {
    final DelayedClickListener listener;

    DelayedResetRunnable(DelayedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AddAudio.setBusy(listener.addAudio, false);
    }
}
