package unnamed;

import android.media.MediaPlayer;

import com.video.collagefree.TrimAudio;

/**
 * It is called when an audio player completes playing to its end of file.
 * It restarts the player, so it plays repeatedly.
 */
public class PlayOnCompletionListener implements MediaPlayer.OnCompletionListener{

	final TrimAudio trimAudio;

	public PlayOnCompletionListener(TrimAudio trimAudio) {
		this.trimAudio = trimAudio;

	}

	/**
	 * Repeat the audio player.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

			// Calling start() on a player that has finished plays it again from the beginning, so
			// it loops.
			mp.start();
			
	}

}
