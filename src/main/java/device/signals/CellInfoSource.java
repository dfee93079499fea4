/*
 * Holds a context and a slot index, and reads all cell info from a TelephonyManager.
 */
package device.signals;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class CellInfoSource {
    public ServiceStateProbe listener;
    public final Context context;
    public final int slotIndex;

    public CellInfoSource(Context context, int n) {
        this.context = context;
        this.slotIndex = n;
    }

    public List<CellInfo> getCellInfos(TelephonyManager telephonyManager) {
        List<CellInfo> list2 = telephonyManager.getAllCellInfo();
        // getAllCellInfo can return null, so an empty list is returned instead and callers can
        // iterate without a null check.
        return list2 == null ? new ArrayList<>() : list2;
    }
}
