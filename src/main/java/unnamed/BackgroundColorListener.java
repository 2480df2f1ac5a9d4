/*
 * Applies a color picked in a ColorPickerDialog to the activity: it stores the color on the
 * activity, paints the content_frame layout with it, then calls the activity's setFilter with
 * null.
 */
package unnamed;

import android.widget.LinearLayout;

import com.video.collagefree.R;
import com.video.collagefree.SecondActivity;

public class BackgroundColorListener implements ColorPickerListener {
	
	final SecondActivity activity;
	
	public BackgroundColorListener(SecondActivity activity) {
		this.activity = activity;
	}
	
    /**
     * Cancelling the dialog leaves the stored color and the background unchanged.
     */
    @Override
    public void onColorCancel(ColorPickerDialog dialog) {
    	
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int selectedColor) {
    	activity.backgroundColor = selectedColor;
        LinearLayout backgroundLayout = (LinearLayout) activity.findViewById(R.id.content_frame);
        backgroundLayout.setBackgroundColor(selectedColor);
        SecondActivity.setFilter(activity, null);
    }

}
