package device.signals;

import android.os.Build;
import android.telephony.TelephonyManager;

public final class SimUtils {
    /**
     * From API 30 the supported modem count is used.
     */
    public static int countActiveSims(TelephonyManager telephonyManager) {
        int slotIndex = 0;
        int phoneCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            phoneCount = telephonyManager.getSupportedModemCount();
        } else {
            phoneCount = telephonyManager.getPhoneCount();
        }
        int activeCount = 0;
        while (slotIndex < phoneCount) {
            int simState = telephonyManager.getSimState(slotIndex);
            if (simState == TelephonyManager.SIM_STATE_PIN_REQUIRED || simState == TelephonyManager.SIM_STATE_PUK_REQUIRED
                    || simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED || simState == TelephonyManager.SIM_STATE_READY) {
                activeCount++;
            }
            slotIndex++;
        }
        return activeCount;
    }
}
