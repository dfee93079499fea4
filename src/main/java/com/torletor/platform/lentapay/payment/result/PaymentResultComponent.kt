/*
 * Declares a factory that builds the payment-result sub-component from a PaymentResultArguments,
 * returning the concrete Dagger implementation type.
 */
package com.torletor.platform.lentapay.payment.result

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$PaymentResultSubComponentImpl`

public interface PaymentResultComponent {

    public interface Factory {
        public fun create(
            paymentResultArguments: PaymentResultArguments
        ): `DaggerLentaPayComponent$PaymentResultSubComponentImpl`
    }
}
