/*
 * Network callback that reports a lost network as NetworkErrorEvent to the AuthFragment's view
 * model, cast to OidcAuthViewModel.
 */
package spay.payment;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkLostListener extends ConnectivityManager.NetworkCallback {
    public final AuthFragment owner;

    public NetworkLostListener(AuthFragment authFragment) {
        this.owner = authFragment;
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        ((OidcAuthViewModel) this.owner.getViewModel()).handleEvent(NetworkErrorEvent.INSTANCE);
    }
}
