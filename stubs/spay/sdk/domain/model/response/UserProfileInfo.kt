// Stand-in for the SberPay SDK user profile texts, which no registry serves.
package spay.sdk.domain.model.response

data class UserProfileInfo(val title: String?)
