// Stand-in for the SberPay SDK service token error helper, which no registry serves.
package payment.spay

object ServiceTokenErrors {
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException("No service token for this environment")
}
