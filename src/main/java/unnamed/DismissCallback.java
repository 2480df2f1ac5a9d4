package unnamed;

/**
 * Told when a MediaPicker popup closes.
 */
public interface DismissCallback {

	void onDismiss();

}
