/*
 * Once a player is prepared, starts both trim-screen players and takes the main player's current
 * position and duration as the range start and end. It shows both as formatted times and as whole
 * seconds. A pending range is applied once, and the pending flag is cleared even when applying
 * throws.
 */
package unnamed;

import android.media.MediaPlayer;

import com.video.collagefree.TrimAudio;

public class TrimPreparedListener implements MediaPlayer.OnPreparedListener {

	final TrimAudio trimAudio;


	public TrimPreparedListener(TrimAudio trimAudio) {

		this.trimAudio = trimAudio;
	}

	/**
	 * Initiate the UI elements and start players.
	 */

	@Override
	public void onPrepared(MediaPlayer mp) {

		trimAudio.mainPlayer.start();
		trimAudio.secondPlayer.start();
		TrimAudio.setStartPosition(trimAudio, trimAudio.mainPlayer.getCurrentPosition());
		TrimAudio.setEndPosition(trimAudio, trimAudio.mainPlayer.getDuration());

		TrimAudio.getStartTimeText(trimAudio).setText(TrimAudio.getTimeFormatter(trimAudio).formatDuration(TrimAudio.getStartPosition(trimAudio)));
		TrimAudio.getEndTimeText(trimAudio).setText(TrimAudio.getTimeFormatter(trimAudio).formatDuration(TrimAudio.getEndPosition(trimAudio)));
		
		// Integer division truncates, so 125400 ms shows as 125.
		TrimAudio.getStartSecondsText(trimAudio).setText(""+TrimAudio.getStartPosition(trimAudio)/1000);
		TrimAudio.getEndSecondsText(trimAudio).setText(""+TrimAudio.getEndPosition(trimAudio)/1000);

		if(TrimAudio.isRangePending(trimAudio)==true){
			try{
				TrimAudio.applyRange(trimAudio, TrimAudio.getStartPosition(trimAudio),TrimAudio.getEndPosition(trimAudio));	
			}
			catch(Exception e){
				
			}
			TrimAudio.setRangePending(trimAudio, false);
		}
		
	
	}

}
