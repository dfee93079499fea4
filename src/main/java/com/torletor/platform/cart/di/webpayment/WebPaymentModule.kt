/*
 * Nests an empty CartInteractorModule and a Factory interface that extends
 * WebPaymentComponent.Factory.
 */
package com.torletor.platform.cart.di.webpayment

import com.torletor.platform.cart.webpayment.WebPaymentComponent

class WebPaymentModule {

    class CartInteractorModule

    interface WebPaymentSubComponent {
        interface Factory : WebPaymentComponent.Factory
    }

}
