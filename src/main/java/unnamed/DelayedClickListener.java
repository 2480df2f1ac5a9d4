/*
 * Starts sharing on a click, but only if AddAudio is not busy. It sets busy and posts a reset one
 * second later, so repeated taps within that second do nothing.
 */
package unnamed;

import android.view.View;

import com.video.collagefree.AddAudio;

public class DelayedClickListener implements View.OnClickListener {
    final AddAudio addAudio;
    public DelayedClickListener(AddAudio addAudio) {
        this.addAudio = addAudio;
    }

    @Override
    public void onClick(View v) {
        if (!AddAudio.isBusy(addAudio)) {
            AddAudio.setBusy(addAudio, true);
            v.postDelayed(new DelayedResetRunnable(this), 1000L);
            addAudio.startSharing();
        }
    }
}
