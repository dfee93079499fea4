/*
 * Declares the analytics events that the forgotten-items feature reports. Every event except the
 * item view takes a cart id; the item view takes only nullable string fields.
 */
package com.torletor.platform.forgottenitems

interface ForgottenItemsAnalytics {
    fun viewForgottenItems(sapCartId: String, recommendationId: String)

    fun viewItem(
        listIds: String?,
        noPhotoIds: String?,
        recommendationId: String?,
        modelType: String?,
        features: String?,
        itemPrice: String?,
        itemFullPrice: String?,
    )

    /**
     * The button is passed as the enum, not as its string value.
     */
    fun forgottenItemsPressed(sapCartId: String, buttonType: ForgottenItemsButtonType)

    fun forgottenItemsClosed(sapCartId: String)

    fun errorCart(sapCartId: String, errorMessage: String?, errorDescription: String?)

    fun errorForgottenItems(sapCartId: String, errorMessage: String?, errorDescription: String?, errorType: String?)
}
