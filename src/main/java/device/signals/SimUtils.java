package device.signals;

import android.os.Build;
import android.telephony.TelephonyManager;

public final class SimUtils {
    /**
     * From API 30 the supported modem count is used. Slots in states 2 to 5 (PIN, PUK, network
     * locked, ready) count.
     */
    public static int countActiveSims(TelephonyManager telephonyManager) {
        int i = 0;
        int phoneCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            phoneCount = telephonyManager.getSupportedModemCount();
        } else {
            phoneCount = telephonyManager.getPhoneCount();
        }
        int i2 = 0;
        while (i < phoneCount) {
            int simState = telephonyManager.getSimState(i);
            if (simState == 2 || simState == 3 || simState == 4 || simState == 5) {
                i2++;
            }
            i++;
        }
        return i2;
    }
}
