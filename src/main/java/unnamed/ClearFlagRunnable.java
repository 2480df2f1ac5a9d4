package unnamed;

import com.video.collagefree.TrimAudio;

/**
 * Clears the auto start flag of the trim screen.
 */
public class ClearFlagRunnable implements Runnable {

	final TrimAudio trimAudio;

	public ClearFlagRunnable(TrimAudio trimAudio) {
		this.trimAudio = trimAudio;

	}

	/**
	 * Clear flag.
	 */
	@Override
	public void run() {
		// Only sets the flag to false; running it more than once has the same effect.
		TrimAudio.setAutoStart(trimAudio, false);

	}

}
