package com.lansatec.subscriptions

/**
 * Result of a purchase or prolongation, as named by the purchase link.
 */
enum class Type(private val link: String) {
    BUY("success-purchase"),
    PROLONGATE("success-prolongation"),
    BUY_ERROR("fail-purchase"),
    PROLONGATE_ERROR("fail-prolongation");

    companion object {
        /**
         * Only for links that pass isSubscriptionPurchaseLink; any other link throws.
         */
        fun fromDeeplink(link: String): Type = entries.first { link.contains(it.link) }
    }
}
