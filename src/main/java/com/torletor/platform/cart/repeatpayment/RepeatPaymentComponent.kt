package com.torletor.platform.cart.repeatpayment

import com.torletor.platform.cart.PaymentArguments

interface RepeatPaymentComponent {

    interface Factory {
        fun create(arguments: PaymentArguments): RepeatPaymentComponent
    }

    val viewModel: RepeatPaymentViewModel
}
