// Stand-in for the SberPay SDK view binding errors, which no registry serves.
package payment.spay

object BindingErrors {
    @JvmField
    val NOT_BOUND: IllegalStateException = IllegalStateException("View binding is not bound")

    val notInitialized: IllegalStateException
        get() = IllegalStateException("View binding is not initialized")

    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
