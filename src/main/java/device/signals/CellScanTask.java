package device.signals;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Refreshes cached cell identities in the background. Failures are logged and not thrown.
 */
public final class CellScanTask extends BackgroundRunner.Task2 {
    public final CellCollector collector;

    public CellScanTask(CellCollector cellCollector) {
        this.collector = cellCollector;
    }

    @Override
    public final void run() {
        ParameterType parameterType = ParameterType.CellIdentities;
        CellCollector cellCollector = this.collector;
        Context context = cellCollector.context;
        ParamCache paramCache = cellCollector.cache;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            CellCollector.CachedCells cached = (CellCollector.CachedCells) paramCache.getIfFresh(parameterType, 86313600000L);
            // A cached scan at most 1000 ms old is reused and no new scan runs.
            if (cached != null && currentTimeMillis <= cached.timestamp + 1000) {
                int i = CellCollector.$r8$clinit;
                return;
            }
            // Scans only when every required permission is granted.
            Iterator it = cellCollector.requiredPermissions().iterator();
            while (true) {
                if (!it.hasNext()) {
                    PackageManager packageManager = context.getPackageManager();
                    // From API 33 the radio access feature is checked, before that general
                    // telephony. Without the feature nothing is stored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? packageManager.hasSystemFeature(
                            "android.hardware.telephony.radio.access")
                            : packageManager.hasSystemFeature(
                                    "android.hardware.telephony")) {
                        ArrayList scanCells = cellCollector.scanner.scanCells();
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // The timestamp is taken after the scan finishes, so the one-second window
                        // counts from its end.
                        CellCollector.CachedCells cached2 = new CellCollector.CachedCells(0);
                        cached2.cells = scanCells;
                        cached2.timestamp = currentTimeMillis2;
                        paramCache.store(parameterType, cached2);
                    }
                    break;
                } else if (!PermissionChecker.hasPermission(context,
                        ((Permission) it.next()).androidName)) {
                    // One missing permission ends the loop without scanning, leaving any older
                    // cached entry in place.
                    break;
                }
            }
            int i2 = CellCollector.$r8$clinit;
        } catch (Throwable th) {
            try {
                cellCollector.errorLogger.log(cellCollector.parameterType,
                        new CollectionException2(th.getMessage(), th));
                int i3 = CellCollector.$r8$clinit;
            } catch (Throwable th2) {
                int i4 = CellCollector.$r8$clinit;
                throw th2;
            }
        }
    }
}
