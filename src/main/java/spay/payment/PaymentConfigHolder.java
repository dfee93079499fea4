/*
 * Holds one BindingEndpoint as the payment configuration, fixed at construction.
 */
package spay.payment;

public final class PaymentConfigHolder {
    public final BindingEndpoint config;

    public PaymentConfigHolder(BindingEndpoint config) {
        this.config = config;
    }
}
