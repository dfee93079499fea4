/*
 * Translates forgotten-items feature callbacks into CoreAnalytics events with fixed names and
 * parameter keys. Each method builds its parameter map in a builder lambda and reuses the cart id
 * as the shared key across the cart-scoped events. Some parameters are constant and identify this
 * feature as the source. The methods differ in how they handle null: some replace it with an empty
 * string, and others pass it unchanged.
 */
package ru.talrolor.ui.forgottenitems.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.forgottenitems.ForgottenItemsAnalytics
import com.torletor.platform.forgottenitems.ForgottenItemsButtonType

class ForgottenItemsAnalyticsImpl(private val coreAnalytics: CoreAnalytics) : ForgottenItemsAnalytics {

    override fun errorCart(cartId: String, errorMessage: String?, errorDescription: String?) {
        coreAnalytics.logEvent(eventName = "error_cart") {
            put("cart_id", cartId)
            // A null message or description is logged as an empty string, not omitted.
            put("error_message", errorMessage.orEmpty())
            put("error_description", errorDescription.orEmpty())
            // The error type is always "snack_bar" here, unlike errorForgottenItems, which takes
            // its type from the caller.
            put("error_type", "snack_bar")
            put("source", "forgotten_items")
        }
    }

    override fun errorForgottenItems(
        cartId: String,
        errorMessage: String?,
        errorDescription: String?,
        errorType: String?
    ) {
        coreAnalytics.logEvent(eventName = "error_forgotten_items") {
            put("cart_id", cartId)
            put("error_message", errorMessage.orEmpty())
            put("error_description", errorDescription.orEmpty())
            // errorType is passed without orEmpty, so a null value reaches put unchanged.
            put("error_type", errorType)
        }
    }

    override fun forgottenItemsClosed(cartId: String) {
        coreAnalytics.logEvent(eventName = "forgotten_items_closed") {
            put("cart_id", cartId)
        }
    }

    override fun forgottenItemsPressed(cartId: String, type: ForgottenItemsButtonType) {
        coreAnalytics.logEvent(eventName = "forgotten_items_pressed") {
            put("cart_id", cartId)
            // The button enum is logged through its value property, not its name.
            put("button_type", type.value)
        }
    }

    override fun viewForgottenItems(cartId: String, recommendationId: String) {
        coreAnalytics.logEvent(eventName = "view_forgotten_items") {
            put("cart_id", cartId)
            put("recommendation_id", recommendationId)
        }
    }

    override fun viewItem(
        itemIdList: String?,
        noPhotoItemIdList: String?,
        recommendationId: String?,
        modelType: String?,
        features: String?,
        itemPrice: String?,
        itemFullPrice: String?
    ) {
        coreAnalytics.logEvent(eventName = "view_item") {
            put("item_id_list", itemIdList)
            // Source and listing name are constant, marking every view_item event from this class
            // as coming from forgotten items.
            put("source", "forgotten_items")
            put("listing_name", "forgotten_items")
            put("no_photo_item_id_list", noPhotoItemIdList)
            // recommendation_id is added only when non-null, while the other nullable arguments
            // are passed to put even when null.
            recommendationId?.let { put("recommendation_id", recommendationId) }
            put("model_type", modelType)
            put("features", features)
            put("item_price", itemPrice)
            put("item_full_price", itemFullPrice)
        }
    }
}
