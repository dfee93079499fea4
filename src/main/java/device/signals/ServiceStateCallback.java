/*
 * An abstract TelephonyCallback that a subclass completes by implementing onServiceStateChanged
 * from ServiceStateListener.
 */
package device.signals;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyCallback.ServiceStateListener;

public abstract class ServiceStateCallback extends TelephonyCallback implements ServiceStateListener {
}
