/*
 * One shared effect marking a stopped subscription, kept as INSTANCE.
 */
package spay.payment;

public final class SubscriptionStoppedEffect extends AuthEventListener {

    public static final SubscriptionStoppedEffect INSTANCE = new SubscriptionStoppedEffect();

}
