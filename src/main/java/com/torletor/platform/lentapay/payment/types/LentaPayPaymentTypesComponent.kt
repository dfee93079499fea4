package com.torletor.platform.lentapay.payment.types

import dagger.BindsInstance
import dagger.Component

internal interface LentaPayPaymentTypesComponent {

    /**
     * Dagger binds the passed arguments into the graph for injection.
     */
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance arguments: LentaPayPaymentTypesArguments
        ): LentaPayPaymentTypesSubComponent
    }
}
