// Stand-in for the SberPay SDK sign-in strategies, which no registry serves.
package spay.sdk.domain.model

sealed class AuthMethod : PayStrategy() {
    object ByPhoneNumber : AuthMethod()
}
