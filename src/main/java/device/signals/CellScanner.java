/*
 * Builds a list of neighbouring and serving cell records across every subscription id that
 * SubscriptionIdsProvider reports. For each subscription, a cell-info lister is chosen by API
 * level, a TelephonyManager is scoped to that subscription, and each raw CellInfo is converted to
 * a CellRecord and checked by rules that depend on its radio type. The accepted cells are then
 * merged into one result that drops duplicates and cells whose availability is None.
 */
package device.signals;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public final class CellScanner {

    public final Context context;

    public CellScanner(Context context) {
        this.context = context;
    }

    public final ArrayList<DeviceDataSource> scanCells() {
        final List<Integer> subscriptionIds = new SubscriptionIdsProvider(context).getSubscriptionIds();
        final ArrayList<DeviceDataSource> result = new ArrayList<>();
        for (int subscriptionId : subscriptionIds) {
            List<DeviceDataSource> networkCells;
            final CellInfoSource lister;
            // On Android Q and later CellInfoCollector is used in place of the base
            // CellInfoSource; both are read through the same lister variable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                lister = new CellInfoCollector(context, subscriptionId);
            } else {
                lister = new CellInfoSource(context, subscriptionId);
            }
            networkCells = new ArrayList<>();
            TelephonyManager telephonyManager = (TelephonyManager) lister.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                int listerSubscriptionId = lister.subscriptionId;
                // A subscription id of -1 keeps the default TelephonyManager instead of a
                // subscription-scoped one.
                if (listerSubscriptionId != -1) {
                    telephonyManager = telephonyManager.createForSubscriptionId(listerSubscriptionId);
                }
            }
            if (telephonyManager != null) {
                // Both clocks are read once per subscription, so every record from the same scan
                // shares the same time base.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long currentTimeMillis = System.currentTimeMillis();
                for (CellInfo cellInfo : lister.getCellInfo(telephonyManager)) {
                    CellRecord cell = CellRecord.from(cellInfo, elapsedRealtime, currentTimeMillis);
                    if (cell != null) {
                        boolean valid = false;
                        // Radio types not listed here fall to the default branch and are dropped.
                        // CDMA passes isValid with different flags and also needs a numeric
                        // network code. For example, "123" parses and is accepted, while "abc" or
                        // an empty code becomes -1 and is rejected.
                        switch (cell.radioType) {
                            case "NR":
                            case "GSM":
                            case "LTE":
                            case "UMTS":
                            case "TD-SCDMA":
                                valid = CellRecordValidator.isValid(cell, true, true);
                                break;
                            case "CDMA":
                                if (CellRecordValidator.isValid(cell, false, false)) {
                                    String networkCode = cell.networkCode;
                                    int code;
                                    if (networkCode != null && !networkCode.isEmpty()) {
                                        try {
                                            code = Integer.parseInt(networkCode);
                                        } catch (NumberFormatException e) {
                                            code = -1;
                                        }
                                    } else {
                                        code = -1;
                                    }
                                    // only codes in the range 0..32767 are accepted
                                    if (code >= 0 && code <= 32767) {
                                        valid = true;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        if (valid) {
                            networkCells.add(cell);
                        }
                    }
                }
            }
            // Duplicates are removed by equals across all subscriptions, so the same cell seen on
            // two SIMs is kept only once, in first-seen order.
            for (DeviceDataSource mapSource: networkCells) {
                if (!result.contains(mapSource)) {
                    if (mapSource.getAvailability() != Availability.None) {
                        result.add(mapSource);
                    }
                }
            }
        }

        return result;
    }
}
