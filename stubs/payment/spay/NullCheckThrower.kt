// Stand-in for the SberPay SDK null check helper, which no registry serves.
package payment.spay

object NullCheckThrower {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
