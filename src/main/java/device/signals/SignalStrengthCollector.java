/*
 * Reports the signal strength of the current Wi-Fi connection, as given by WifiManager, as a
 * decimal string; when no WifiManager is available it logs and returns null.
 */
package device.signals;

import android.net.wifi.WifiManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SignalStrengthCollector extends Parameter {

    public final WifiManager wifiManager;

    public SignalStrengthCollector(WifiManager wifiManager) {
        super(ParameterType.SignalStrength);
        this.wifiManager = wifiManager;
    }

    @Override
    public final Serializable buildPayload() throws CollectionException {
        if (wifiManager != null) {
            return String.valueOf(wifiManager.getConnectionInfo().getRssi());
        } else {
            Diagnostics.log("mWifiManager == null");
            return null;
        }
    }
}
