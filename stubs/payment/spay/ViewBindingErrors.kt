// Stand-in for the SberPay SDK view binding failure helper, which no registry serves.
package payment.spay

object ViewBindingErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
