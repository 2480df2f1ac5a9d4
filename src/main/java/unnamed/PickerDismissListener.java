/*
 * Clears the activity's media picker on dismissal, the same reset MediaPickerResultListener
 * applies after starting a pick request.
 */
package unnamed;

import com.video.collagefree.SecondActivity;

public class PickerDismissListener implements DismissCallback {
	
	final SecondActivity activity;
	
	public PickerDismissListener(SecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		SecondActivity.getPicker(activity).clear();
	}

}
