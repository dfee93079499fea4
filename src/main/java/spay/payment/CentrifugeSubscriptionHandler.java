/*
 * Exposes one shared instance of an AuthEventListener subclass that adds no members.
 */
package spay.payment;

public final class CentrifugeSubscriptionHandler extends AuthEventListener {
    public static final CentrifugeSubscriptionHandler INSTANCE = new CentrifugeSubscriptionHandler();
}
