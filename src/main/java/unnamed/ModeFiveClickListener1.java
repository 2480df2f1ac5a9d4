package unnamed;

import android.view.View;

import com.video.collagefree.SecondActivity;

/**
 * Sets mode 5, then hands the click to the activity's shared handler.
 */
public class ModeFiveClickListener1 implements View.OnClickListener {
	
	final SecondActivity activity;
	
	public ModeFiveClickListener1(SecondActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public void onClick(View view) {
		SecondActivity.setMode(activity, 5);
		activity.onButtonClick(view);
	}

}
