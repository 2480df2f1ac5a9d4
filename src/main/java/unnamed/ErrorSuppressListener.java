/*
 * Returning true from onError tells MediaPlayer that the error is handled, so the completion
 * listener is not called for that error.
 */
package unnamed;

import android.media.MediaPlayer;

import com.video.collagefree.AddAudio;

public class ErrorSuppressListener implements MediaPlayer.OnErrorListener {
    final AddAudio addAudio;

    public ErrorSuppressListener(AddAudio addAudio) {
        this.addAudio = addAudio;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
