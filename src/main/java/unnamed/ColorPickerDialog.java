/*
 * Builds a grid of square swatches on each show, four to a row, from a copy of a twelve-colour
 * palette, with each swatch tagged with its colour. Tapping a swatch only changes selectedColor
 * and redraws the ticks; the listener hears nothing until a button or back is pressed. OK reports
 * the selected colour, and Cancel and back both report onColorCancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog offering a palette of swatches; the tapped swatch is ticked, OK reports it and Cancel or
 * back reports a cancel.
 */
public class ColorPickerDialog implements View.OnClickListener, DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {
	
	static final int[] PALETTE = { 0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
			0xFF00FF00, 0xFF009688, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548 };
	
	final Context context;
	
	final ColorPickerListener listener;
	
	/**
	 * A copy, so that replacing the last entry for an unlisted initial colour leaves the shared
	 * PALETTE as it is.
	 */
	final int[] colors = PALETTE.clone();
	
	final TextView[] swatches = new TextView[PALETTE.length];
	
	/**
	 * After the constructor this is always one of the entries in colors.
	 */
	int selectedColor;
	
	public ColorPickerDialog(Context context, int initialColor, ColorPickerListener listener) {
		this.context = context;
		this.listener = listener;
		selectedColor = initialColor;
		boolean found = false;
		for (int c : colors) {
			if (c == initialColor) found = true;
		}
		// An initial colour that is not in the palette replaces the last entry, so it still gets a
		// swatch and a tick.
		if (!found) colors[colors.length - 1] = initialColor;
	}
	
	public void show() {
		float density = context.getResources().getDisplayMetrics().density;
		int size = (int) (48 * density);
		int margin = (int) (4 * density);
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		grid.setPadding(margin * 4, margin * 4, margin * 4, margin * 4);
		LinearLayout row = null;
		for (int i = 0; i < colors.length; i++) {
			// Twelve colours give three rows of four, with new rows starting at indices 0, 4 and
			// 8.
			if (i % 4 == 0) {
				row = new LinearLayout(context);
				grid.addView(row);
			}
			GradientDrawable shape = new GradientDrawable();
			shape.setColor(colors[i]);
			shape.setStroke(Math.max(1, (int) density), Color.GRAY);
			TextView swatch = new TextView(context);
			swatch.setBackgroundDrawable(shape);
			swatch.setGravity(Gravity.CENTER);
			swatch.setTextSize(22);
			swatch.setTag(Integer.valueOf(colors[i]));
			swatch.setOnClickListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(margin, margin, margin, margin);
			row.addView(swatch, params);
			swatches[i] = swatch;
		}
		markSelected();
		new AlertDialog.Builder(context)
				.setTitle("Background colour")
				.setView(grid)
				.setPositiveButton("OK", this)
				.setNegativeButton("Cancel", this)
				.setOnCancelListener(this)
				.show();
	}
	
	// Ticks the swatch of the selected colour in black or white, whichever reads on it.
	void markSelected() {
		for (int i = 0; i < colors.length; i++) {
			int c = colors[i];
			// Weighted brightness from 0 to 255. Example: 0xFFFFEB3B gives (255*299 + 235*587 +
			// 59*114) / 1000 = 220, which is above 128, so its tick is black.
			int light = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
			swatches[i].setTextColor(light > 128 ? Color.BLACK : Color.WHITE);
			// Every swatch is rewritten each time, so only swatches equal to selectedColor carry
			// the tick.
			swatches[i].setText(c == selectedColor ? "\u2713" : "");
		}
	}
	
	@Override
	public void onClick(View swatch) {
		selectedColor = ((Integer) swatch.getTag()).intValue();
		markSelected();
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Any other button, here only Cancel, reports a cancel.
			listener.onColorSelected(this, selectedColor);
		} else {
			listener.onColorCancel(this);
		}
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		listener.onColorCancel(this);
	}

}
