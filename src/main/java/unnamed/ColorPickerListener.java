package unnamed;

/**
 * Receives the outcome of a ColorPickerDialog.
 */
public interface ColorPickerListener {

	void onColorSelected(ColorPickerDialog dialog, int color);

	void onColorCancel(ColorPickerDialog dialog);

}
