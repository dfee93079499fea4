/*
 * Adapts onClick to a Function0 returning Unit, calling it once per invocation.
 */
package com.torletor.platform.listing.android

class ItemsKtExternalSyntheticLambda48(val onClick: () -> Unit) : Function0<Any?> {

    override fun invoke(): Any? {
        this.onClick.invoke()
        return Unit
    }
}
