/*
 * Contract for sending tracking hits, each built from a parameter map, a timestamp, a path and a
 * list of experiments, plus calls to set a send interval and to flush.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

interface HitSender {

    Tracker getTracker();

    void setInterval(long intervalMillis);

    void sendHit(Map<String, String> eventParams, long currentTimeMillis, String path, Collection<com.google.android.gms.internal.fd> experiments);

    void flush();
}
