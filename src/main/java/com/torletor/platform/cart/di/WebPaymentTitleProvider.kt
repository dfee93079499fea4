package com.torletor.platform.cart.di

import com.icemobile.lenta.prod.R

class WebPaymentTitleProvider(
    private val dependencies: CartDependencies
) : () -> String {

    override fun invoke(): String = dependencies.context.getString(R.string.lp_cart_pay_without_saving_card_title)
}
