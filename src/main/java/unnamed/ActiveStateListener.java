/*
 * Callback contract with one method that receives the new boolean state on each toggle.
 */
package unnamed;

interface ActiveStateListener {
	
	public void onToggle(boolean active);

}
