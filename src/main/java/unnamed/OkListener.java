/*
 * Click handler that dismisses the dialog passed to its constructor; the click does nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.video.collagefree.SecondActivity;

/**
 * Closes the info dialog.
 */
public class OkListener implements View.OnClickListener {
	
	final SecondActivity activity;
	
	final Dialog dialog;
	
	public OkListener(SecondActivity activity2, Dialog dialog2) {
		activity = activity2;
		dialog = dialog2;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
