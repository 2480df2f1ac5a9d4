/*
 * Callback contract for lifecycle events plus per-hit events carrying a parameter map, a
 * timestamp, an activity string and a list.
 */
package unnamed;

import java.util.List;
import java.util.Map;

interface HitListener {

	void onStart();

	void onStop();

	void onDispatch();

	void onHit(Map<String, String> params, long timeMillis,
			String activity,
			List<com.google.android.gms.internal.fd> localContainer);

	void onClear();
}
