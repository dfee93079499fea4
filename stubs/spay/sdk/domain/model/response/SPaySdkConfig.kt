// Stand-in for the SberPay SDK remote config, which no registry serves: the texts its callers read.
package spay.sdk.domain.model.response

data class SPaySdkConfig(val localization: Localization) {
    data class Localization(
        val payError: String?,
        val nmtTermsText: String?,
        val userProfileInfo: UserProfileInfo?
    )
}
