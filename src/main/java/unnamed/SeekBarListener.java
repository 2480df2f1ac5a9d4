package unnamed;

import android.app.Dialog;
import android.widget.SeekBar;

import com.video.collagefree.SecondActivity;

/**
 * Stores the slider value and applies it to the cell margins while it moves.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final SecondActivity activity;
	
	final Dialog dialog;
	
	public SeekBarListener(SecondActivity activity2, Dialog dialog2) {
		activity = activity2;
		dialog = dialog2;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.seekProgress = progress;
		activity.setCellMargins(progress);
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
