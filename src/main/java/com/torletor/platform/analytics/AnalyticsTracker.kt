package com.torletor.platform.analytics

interface AnalyticsTracker {
    val providerName: String
    val isEnabled: Boolean

    /**
     * block fills the mutable params map; the returned result reports this provider, the event and
     * the params.
     */
    fun logEvent(eventName: String, block: (HashMap<String, Any>) -> Unit): AnalyticsDispatchResult?

    /**
     * Most properties are nullable; the Booleans and Int counters must always be passed.
     */
    fun setUserProperties(
        age: String?,
        category: String?,
        dateFirstVisit: String?,
        host: Int?,
        laptopOn: String?,
        loyaltyNumber: Long?,
        marketAdEnabled: Boolean,
        matchPlusEnabled: Boolean,
        matchPoints: Int,
        openedApps: Int,
        openedCards: Int,
        pushEnabled: Boolean,
        purchaseSocials: String?,
        purchaseSocialVk: String?,
        purchaseSources: String?,
        purchaseSourceFacebook: String?,
        purchaseSourceYoutube: String?,
        purchaseSourceYandex: String?,
        purchaseSourceRutube: String?,
        purchaseSourceGoogle: String?,
        purchasesQuantity: Int,
        sex: String?
    )

    fun setUserLoyaltyProperties(
        id: Boolean?,
        loyalty: Boolean?,
        tario: Boolean?,
        bloc: Boolean?,
        qr: Boolean?,
        discount: Boolean?,
        editedContacts: Boolean?
    )
}
