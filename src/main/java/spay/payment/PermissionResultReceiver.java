/*
 * Listens for the permission-result broadcast, passes the granted or denied action name to the
 * callback, then unregisters itself so it stops listening after the first such result.
 */
package spay.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PermissionResultReceiver extends BroadcastReceiver {

    public final StringCallbackAdapter callback;

    public PermissionResultReceiver(StringCallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action == null) {
            return;
        }

        // The hash picks a candidate branch and equals confirms it, since different strings can
        // share a hash; any other action, like a null one, is ignored and leaves the receiver
        // registered.
        switch (action.hashCode()) {
            case -3956105:
                if (!action.equals("action_permissions_granted")) {
                    return;
                }
                callback.invoke("action_permissions_granted");
                context.unregisterReceiver(this);
                break;
            case 456550495:
                if (!action.equals("action_permissions_denied")) {
                    return;
                }
                callback.invoke("action_permissions_denied");
                context.unregisterReceiver(this);
                break;
        }
    }
}
