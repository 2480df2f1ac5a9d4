/*
 * When run, clears the AddAudio busy flag that PickAudioListener set, one second after a pick
 * click.
 */
package unnamed;

import com.video.collagefree.AddAudio;

class PickerResetRunnable implements Runnable {
    final PickAudioListener listener;

    PickerResetRunnable(PickAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AddAudio.setBusy(listener.addAudio, false);
    }
}
