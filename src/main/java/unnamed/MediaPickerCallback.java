package unnamed;

/**
 * Told which row of a MediaPicker was tapped.
 */
public interface MediaPickerCallback {

	void onResult(MediaPicker picker, int position, int tag);

}
