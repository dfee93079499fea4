/*
 * Reports whether the active network uses a VPN transport, based on its NetworkCapabilities. The
 * result is false when the ConnectivityManager or the capabilities are unavailable.
 */
package device.signals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * {@link Parameter} to check whether the active network goes through a VPN
 */
public final class VpnConnectionParameter extends Parameter{

    public final Context context;

    public VpnConnectionParameter(Context context) {
        super(ParameterType.VpnConnection);
        this.context = context;
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        if (connectivityManager != null) {
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (caps != null) {
                result = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        }
        return result;
    }


}
