/*
 * Holds an id, a label and an icon for one picker entry, plus mutable selected and sticky flags.
 * The label and icon have getters but no setters, so they are fixed at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class IconItem {

	/**
	 * The no-argument constructor leaves the id at -1 and the label and icon at null.
	 */
	private int id = -1;

	private String label;

	private Drawable icon;

	private boolean selected;

	/**
	 * A sticky item does not close its picker when tapped; its listener does.
	 */
	private boolean sticky;

	public IconItem(int id, String label, Drawable icon) {
		this.label = label;
		this.icon = icon;
		this.id = id;
	}

	public IconItem() {
		this(-1, null, null);
	}

	public String getLabel() {
		return label;
	}

	public Drawable getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {

		return selected;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	public boolean isSticky() {
		return sticky;
	}
}
