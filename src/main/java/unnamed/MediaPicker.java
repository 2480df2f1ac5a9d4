/*
 * Shows icon-and-label rows in a dropdown popup anchored to a view, and routes taps back to a
 * listener. Items are added first. Each show rebuilds the rows from the item list and tags each
 * row with its index, which onClick uses to find the item again, so the list must not change while
 * the popup is showing. A tap reports the position and the item id, then closes the popup unless
 * the item is sticky. Every dismissal, by tap or by touching outside, reaches the dismiss listener
 * through onDismiss.
 */
package unnamed;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup menu of icon rows shown at a view. A tap reports the row to the result listener and
 * closes the popup unless the item is sticky; closing it in any way tells the dismiss listener.
 */
public class MediaPicker implements View.OnClickListener, PopupWindow.OnDismissListener {
	
	final Context context;
	
	final int orientation;
	
	final PopupWindow popup;
	
	/**
	 * Row order here is the position reported to the result listener.
	 */
	final ArrayList<IconItem> items = new ArrayList<IconItem>();
	
	MediaPickerCallback resultListener;
	
	DismissCallback dismissListener;
	
	int animationStyle;
	
	public MediaPicker(Context context, int orientation) {
		this.context = context;
		this.orientation = orientation;
		popup = new PopupWindow(context);
		popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable lets a touch outside the popup or the back key close
		// it. The background drawable is set as well, since older platform versions only dismiss
		// on an outside touch when one is present.
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Registering itself here turns every kind of dismissal into a dismiss-listener call, not
		// only those made through clear.
		popup.setOnDismissListener(this);
	}
	
	public void addItem(IconItem item) {
		items.add(item);
	}
	
	public IconItem getItem(int position) {
		return items.get(position);
	}
	
	public void setResultListener(MediaPickerCallback listener) {
		resultListener = listener;
	}
	
	public void setDismissListener(DismissCallback listener) {
		dismissListener = listener;
	}
	
	/**
	 * A non-zero style makes the following show use the platform dialog animation.
	 */
	public void setAnimationStyle(int style) {
		animationStyle = style;
	}
	
	public void show(View anchor) {
		// 12 dp in pixels. At density 1.5 this is 18 px, used both for row padding and for the gap
		// between icon and text.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(orientation);
		for (int i = 0; i < items.size(); i++) {
			IconItem item = items.get(i);
			TextView row = new TextView(context);
			row.setText(item.getLabel());
			row.setTextColor(Color.BLACK);
			row.setTextSize(16);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, pad, pad, pad);
			row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
			row.setCompoundDrawablePadding(pad);
			// The index tag is the only link from a clicked row back to its item in the list.
			row.setTag(Integer.valueOf(i));
			row.setOnClickListener(this);
			list.addView(row);
		}
		popup.setContentView(list);
		// -1 keeps the popup's default animation. A non-zero stored style swaps in the dialog
		// animation instead.
		popup.setAnimationStyle(animationStyle != 0 ? android.R.style.Animation_Dialog : -1);
		popup.showAsDropDown(anchor);
	}
	
	public void clear() {
		popup.dismiss();
	}
	
	@Override
	public void onClick(View row) {
		int position = ((Integer) row.getTag()).intValue();
		IconItem item = items.get(position);
		if (resultListener != null) resultListener.onResult(this, position, item.getId());
		if (!item.isSticky()) clear();
	}
	
	@Override
	public void onDismiss() {
		if (dismissListener != null) dismissListener.onDismiss();
	}

}
