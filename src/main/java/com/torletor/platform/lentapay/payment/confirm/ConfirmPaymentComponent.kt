/*
 * Declares a factory that builds the confirm-payment subcomponent from the given arguments and
 * returns the generated Dagger implementation type directly.
 */
package com.torletor.platform.lentapay.payment.confirm

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$ConfirmPaymentSubComponentImpl`

interface ConfirmPaymentComponent {
    interface Factory {
        fun create(arguments: ConfirmPaymentArguments):
            `DaggerLentaPayComponent$ConfirmPaymentSubComponentImpl`
    }
}
