// Stand-in for the SberPay SDK switch guard, which no registry serves.
package sdk.spay

object SwitchFallthroughGuard {
    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
}
