package unnamed;

import com.video.collagefree.TrimAudio;

/**
 * Clears the auto start flag of the trim screen.
 */
public class ClearFlagRunnableAlt implements Runnable {

	final TrimAudio trimAudio;

	public ClearFlagRunnableAlt(TrimAudio trimAudio) {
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
