/*
 * A single shared idle pay state with no data, reached through INSTANCE.
 */
package spay.payment;

public final class PayIdleState extends PayState {

    public static final PayIdleState INSTANCE = new PayIdleState();

}
