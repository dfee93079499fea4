package com.torletor.platform.listing.android

class ItemsKtExternalSyntheticLambda50(classId: Int, val function: () -> Unit) : Function0<Any?> {
    val classId: Int = classId

    override fun invoke(): Any? {
        // Both values of classId run function the same way and return Unit.
        when (this.classId) {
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
