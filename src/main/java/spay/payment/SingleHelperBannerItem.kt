package spay.payment

/**
 * Helper banner with a header, a text, a deep link, an icon URL and a type.
 */
data class SingleHelperBannerItem(
    val header: String,
    val text: String,
    override val deeplink: String,
    val iconUrl: String,
    override val type: String
) : BannerPayload
