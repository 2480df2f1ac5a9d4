package unnamed;

import android.view.View;

import com.video.collagefree.SecondActivity;

/**
 * The editor's third button: opens the background colour picker.
 */
public class AddAudioClickListener implements View.OnClickListener {
	
	final SecondActivity activity;
	
	public AddAudioClickListener(SecondActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public void onClick(View view) {
		activity.showColorPicker();
	}

}
