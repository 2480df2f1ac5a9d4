package unnamed;

import android.view.View;

import com.video.collagefree.SecondActivity;

/**
 * Starts the export once every cell is filled, otherwise says what is missing.
 */
public class SaveClickListener implements View.OnClickListener {
	
	final SecondActivity activity;
	
	public SaveClickListener(SecondActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public void onClick(View view) {
		if (SecondActivity.isReady(activity)) {
			activity.startExport();
		} else {
			SecondActivity.showMessage(activity, "Please fill every cell of the grid with a photo or video first.");
		}
	}

}
