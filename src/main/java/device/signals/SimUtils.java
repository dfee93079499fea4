package device.signals;

import android.os.Build;
import android.telephony.TelephonyManager;

public final class SimUtils {
    /**
     * From API 30 the supported modem count is used.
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
            if (simState == TelephonyManager.SIM_STATE_PIN_REQUIRED || simState == TelephonyManager.SIM_STATE_PUK_REQUIRED
                    || simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED || simState == TelephonyManager.SIM_STATE_READY) {
                i2++;
            }
            i++;
        }
        return i2;
    }
}
