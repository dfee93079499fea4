/*
 * Web view event that carries an error message, with equality and hash taken from that message.
 */
package spay.payment;

import lansatec.subscriptions.SubscriptionsGlobalSnackbar$BuySubscriptionError$$ExternalSyntheticOutline0;

public final class OnWebViewErrorEvent implements WebViewEvent {
    /**
     * Must be non-null, since equals and hashCode call methods on it directly.
     */
    public final String error;

    public OnWebViewErrorEvent(final String error) {
        this.error = error;
    }

    @Override
    public final boolean equals(final Object object) {
        // Same instance is equal at once; otherwise two events are equal when their messages are
        // equal.
        if (this != object) {
            if (object instanceof OnWebViewErrorEvent) {
                OnWebViewErrorEvent other;
                other = (OnWebViewErrorEvent) object;
                if (this.error.equals(other.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Taken from the message alone, which matches equals.
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        // Passes the prefix, the message and the closing parenthesis to a shared string helper.
        return SubscriptionsGlobalSnackbar$BuySubscriptionError$$ExternalSyntheticOutline0.m("OnWebViewError(error=", this.error, ")");
    }
}
