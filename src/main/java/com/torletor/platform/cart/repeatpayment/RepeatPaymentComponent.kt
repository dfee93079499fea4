package com.torletor.platform.cart.repeatpayment

import com.torletor.platform.cart.PaymentArguments

/**
 * API for the repeat payment screen.
 */
interface RepeatPaymentComponent {

    interface Factory {
        /**
         * Takes the arguments RepeatPaymentFragment reads from its bundle.
         */
        fun create(arguments: PaymentArguments): RepeatPaymentComponent
    }

    val viewModel: RepeatPaymentViewModel
}
