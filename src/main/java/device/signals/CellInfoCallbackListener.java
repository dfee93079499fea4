/*
 * Receives cell info updates and ignores them, since onCellInfo has an empty body.
 */
package device.signals;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public final class CellInfoCallbackListener
extends TelephonyManager.CellInfoCallback {
    public final void onCellInfo(List<CellInfo> list) {
    }
}
