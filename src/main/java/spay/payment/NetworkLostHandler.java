/*
 * Network callback that, once the base callback has run on a lost network, sends NetworkLostEvent
 * to the owning TdsBindingFragment's view model, cast to PaymentRedirectViewModel.
 */
package spay.payment;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkLostHandler extends ConnectivityManager.NetworkCallback {
    public final TdsBindingFragment owner;

    public NetworkLostHandler(TdsBindingFragment tdsBindingFragment) {
        this.owner = tdsBindingFragment;
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        ((PaymentRedirectViewModel) this.owner.getViewModel()).handleEvent(NetworkLostEvent.INSTANCE);
    }
}
