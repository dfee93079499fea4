/*
 * Defines a single-method factory, implementable as a lambda, that builds the Dagger receipt
 * subcomponent from receipt arguments.
 */
package com.torletor.platform.cart.receipt

import com.torletor.platform.receipt.di.`DaggerReceiptComponent$ReceiptSubComponentImpl`

interface ReceiptComponent {

    fun interface Factory {
        fun create(arguments: ReceiptArguments): `DaggerReceiptComponent$ReceiptSubComponentImpl`
    }

}
