package unnamed;

import com.video.collagefree.RangeSeekBar;

/**
 * Told when the selected range of a RangeSeekBar changes.
 */
public interface OnRangeSeekBarChangeListener<T> {

	void onValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);

}
