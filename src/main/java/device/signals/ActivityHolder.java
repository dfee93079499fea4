/*
 * Exposes a Context and a raw set of activities to implementers.
 */
package device.signals;

import android.content.Context;

import java.util.HashSet;

public interface ActivityHolder {
    Context getContext();
    HashSet getActivities();
}
