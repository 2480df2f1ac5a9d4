/*
 * Click handler that sets the activity's mode to 1, then passes the clicked view to the activity's
 * onButtonClick.
 */
package unnamed;

import android.view.View;

import com.video.collagefree.SecondActivity;

public class ModeOneClickListener11 implements View.OnClickListener {
	
	final SecondActivity activity;
	
	public ModeOneClickListener11(SecondActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public void onClick(View view) {
		SecondActivity.setMode(activity, 1);
		activity.onButtonClick(view);
	}

}
