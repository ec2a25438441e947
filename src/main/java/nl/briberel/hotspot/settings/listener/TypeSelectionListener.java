/*
 * Callback that receives the username once a type is selected.
 */
package nl.briberel.hotspot.settings.listener;

public interface TypeSelectionListener {
	void onTypeSelected(final String username);
}
