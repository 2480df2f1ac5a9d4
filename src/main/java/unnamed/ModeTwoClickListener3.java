/*
 * Click handler that sets the activity's mode to 2, then passes the clicked view to the activity's
 * onButtonClick.
 */
package unnamed;

import android.view.View;

import com.video.collagefree.SecondActivity;

public class ModeTwoClickListener3 implements View.OnClickListener {
	
	final SecondActivity activity;
	
	public ModeTwoClickListener3(SecondActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public void onClick(View view) {
		SecondActivity.setMode(activity, 2);
		activity.onButtonClick(view);
	}

}
