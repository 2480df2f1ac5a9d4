/*
 * Click handler that sets the activity's mode to 3, then passes the clicked view to the activity's
 * shared onButtonClick.
 */
package unnamed;

import android.view.View;

import com.video.collagefree.SecondActivity;

public class ModeThreeClickListener15 implements View.OnClickListener {
	
	final SecondActivity activity;
	
	public ModeThreeClickListener15(SecondActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public void onClick(View view) {
		SecondActivity.setMode(activity, 3);
		activity.onButtonClick(view);
	}

}
