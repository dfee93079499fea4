/*
 * Declares a Dagger component factory whose create call binds the given
 * LentaPayPaymentTypesArguments into the graph, so injected code can receive them.
 */
package com.torletor.platform.lentapay.payment.types

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentImpl`
import dagger.BindsInstance
import dagger.Component

interface LentaPayPaymentTypesComponent {

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance arguments: LentaPayPaymentTypesArguments
        ): `DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentImpl`
    }
}
