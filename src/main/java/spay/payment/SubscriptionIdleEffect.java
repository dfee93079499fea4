/*
 * A single shared effect for an idle subscription, exposed through INSTANCE.
 */
package spay.payment;

public final class SubscriptionIdleEffect extends AuthEventListener {

    public static final SubscriptionIdleEffect INSTANCE = new SubscriptionIdleEffect();

}
