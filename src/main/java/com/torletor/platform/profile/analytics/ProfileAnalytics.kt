/*
 * Declares the profile analytics events for stories, the max-age verification error and the
 * email-receipt flow. The email-receipt events share the five fields of
 * EmailReceiptCartAnalyticsParams, plus extras such as the email or an enabled flag.
 * emailReceiptsEnableError takes the same fields in a different order, so named arguments keep
 * same-typed strings from being swapped.
 */
package com.torletor.platform.profile.analytics

interface ProfileAnalytics {
    fun storiesShown(storyId: Int)

    /**
     * slidesCount is a String, not an Int, so callers format the count themselves.
     */
    fun viewStories(
        id: Int,
        title: String?,
        slidesCount: String,
        source: String,
        tags: List<String>,
    )

    fun maxAgeVerifyErrorShown()
    fun maxAgeVerifyErrorClosed()
    fun maxAgeVerifyMaxPressed()

    fun savePressed(
        hubName: String,
        receivingMethod: String,
        cartId: String,
        mission: String,
        buyerId: String,
        email: String,
        isEnabled: Boolean,
    )

    fun emailReceiptsEnableSuccess(
        hubName: String,
        receivingMethod: String,
        cartId: String,
        mission: String,
        buyerId: String,
        email: String,
    )

    fun emailReceiptsEnableError(
        hasOrderNumber: Boolean,
        buyerId: String,
        cartId: String,
        hubName: String,
        mission: String,
        receivingMethod: String,
        orderId: String,
        errorCode: String,
    )

    fun addEmailBlockShown(
        hubName: String,
        receivingMethod: String,
        cartId: String,
        mission: String,
        buyerId: String,
        email: String,
    )

    fun openUserEmailScreen(
        hubName: String,
        receivingMethod: String,
        cartId: String,
        mission: String,
        buyerId: String,
        email: String,
        areReceiptEnabled: Boolean,
    )

    fun addEmailBlockPressed(
        hubName: String,
        receivingMethod: String,
        cartId: String,
        mission: String,
        buyerId: String,
        email: String,
        areReceiptEnabled: Boolean,
    )
}
