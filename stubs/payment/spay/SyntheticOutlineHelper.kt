// Stand-in for the SberPay SDK when-branch helper, which no registry serves.
package payment.spay

object SyntheticOutlineHelper {
    @JvmStatic
    fun throwNoBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
