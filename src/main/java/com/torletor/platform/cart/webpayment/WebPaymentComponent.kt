/*
 * Declares a factory that builds the web payment subcomponent from WebPaymentArguments.
 */
package com.torletor.platform.cart.webpayment

import com.torletor.platform.cart.di.DaggerCartComponent.WebPaymentSubComponentImpl

interface WebPaymentComponent {

    interface Factory {
        fun create(webPaymentArguments: WebPaymentArguments): WebPaymentSubComponentImpl
    }
}
