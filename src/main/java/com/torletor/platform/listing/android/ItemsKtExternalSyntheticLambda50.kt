package com.torletor.platform.listing.android

class ItemsKtExternalSyntheticLambda50(i: Int, val function: () -> Unit) : Function0<Any?> {
    val switching_field: Int = i

    override fun invoke(): Any? {
        // Both values of switching_field run function the same way and return Unit.
        when (this.switching_field) {
            0 -> {
                this.function.invoke()
                return Unit
            }
            else -> {
                this.function.invoke()
                return Unit
            }
        }
    }
}
