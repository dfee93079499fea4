/*
 * A single shared effect for a closed subscription, held in INSTANCE.
 */
package spay.payment;

public final class SubscriptionClosedEffect extends AuthEventListener {

    public static final SubscriptionClosedEffect INSTANCE = new SubscriptionClosedEffect();

}
