/*
 * Forwards a click to the given SecondActivity's showSeekDialog and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.video.collagefree.SecondActivity;

/**
 * Opens the cell margin slider dialog.
 */
public class CornerRadiusClickListener implements View.OnClickListener {
	
	final SecondActivity activity;
	
	public CornerRadiusClickListener(SecondActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public void onClick(View view) {
		activity.showSeekDialog();
	}

}
