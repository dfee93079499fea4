/*
 * Asks the TelephonyManager to refresh its cell info, with cellInfoCallback as the executor and an
 * empty listener, before returning a list.
 */
package device.signals;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public final class CellInfoCollector
extends CellInfoSource {
    public final DisplayConfig cellInfoCallback = new DisplayConfig();

    public CellInfoCollector(Context context, int n) {
        super(context, n);
    }

    @Override
    public final List<CellInfo> getCellInfos(TelephonyManager telephonyManager) {
        CellInfoCallbackListener cellInfoCallbackListener = new CellInfoCallbackListener();
        // The refresh runs asynchronously and its result is dropped, so the returned list comes
        // from the parent's getAllCellInfo and not from this request.
        telephonyManager.requestCellInfoUpdate(this.cellInfoCallback, cellInfoCallbackListener);
        return super.getCellInfos(telephonyManager);
    }
}
