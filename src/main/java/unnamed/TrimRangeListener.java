/*
 * Reacts to a change of the range seek bar. It shows the left and right values as formatted times
 * and whole seconds, sets them as the bar's selected values, seeks the main player to the left
 * value, pauses both players and shows the play button.
 */
package unnamed;

import android.view.View;

import com.video.collagefree.RangeSeekBar;
import com.video.collagefree.TrimAudio;

public class TrimRangeListener implements OnRangeSeekBarChangeListener<Integer>{

	final TrimAudio trimAudio;


	public TrimRangeListener(TrimAudio trimAudio) {

		this.trimAudio = trimAudio;
	}

	/**
	 * Update values on range seek bar change listener.
	 */
	@Override
	public void onValuesChanged(RangeSeekBar<?> bar, Integer left,
			Integer right) {

		TrimAudio.getStartTimeText(trimAudio).setText(TrimAudio.getTimeFormatter(trimAudio).formatDuration(left));
		TrimAudio.getEndTimeText(trimAudio).setText(TrimAudio.getTimeFormatter(trimAudio).formatDuration(right));
		
		TrimAudio.getStartSecondsText(trimAudio).setText(""+left/1000);
		TrimAudio.getEndSecondsText(trimAudio).setText(""+right/1000);
		
		TrimAudio.getRangeSeekBar(trimAudio).setSelectedMinValue(left);
		TrimAudio.getRangeSeekBar(trimAudio).setSelectedMaxValue(right);
	
		// The values are treated as milliseconds, matching formatDuration and the division by 1000
		// above.
		trimAudio.mainPlayer.seekTo(left);
		trimAudio.secondPlayer.pause();
		trimAudio.mainPlayer.pause();
	TrimAudio.getPlayButton(trimAudio).setVisibility(View.VISIBLE);
	}

	
}
