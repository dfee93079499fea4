/*
 * Declares the analytics events the personal promo widget reports, from block display and item
 * impressions through presses, activation outcomes and tab switches. Every event takes a
 * PersonalPromoBlockSource, such as the one personalPromoBlockSource() returns.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.analytics

import com.lansatec.personalpromo.PersonalPromoBlockSource

interface CmsPersonalPromoWidgetAnalytics {
    fun personalPromoBlockView(
        source: PersonalPromoBlockSource,
        enable: Boolean
    )

    /**
     * Item-level events identify a promo by id, name, position and offer type.
     */
    fun personalPromoItemShown(
        source: PersonalPromoBlockSource,
        promoId: String,
        promoName: String,
        promoPosition: Int,
        promoOfferType: String
    )

    fun personalPromoSwipe(source: PersonalPromoBlockSource)

    fun personalPromoPressed(
        source: PersonalPromoBlockSource,
        promoId: String,
        promoName: String,
        promoPosition: Int,
        promoOfferType: String
    )

    /**
     * Takes the same promo data as the item events, under different parameter names.
     */
    fun personalPromoActivatePressed(
        blockSource: PersonalPromoBlockSource,
        id: String,
        title: String,
        index: Int,
        offerType: String
    )

    fun personalPromoAllPressed(source: PersonalPromoBlockSource)

    fun personalPromoActivateSuccess(
        blockSource: PersonalPromoBlockSource,
        promoId: String
    )

    /**
     * Carries the failure code and message. Unlike the other events, it takes the block source as
     * its last argument.
     */
    fun personalPromoActivateError(
        code: String,
        message: String,
        id: String,
        blockSource: PersonalPromoBlockSource
    )

    /**
     * Both tab events carry only the block source.
     */
    fun pOfferPickupTabPressed(source: PersonalPromoBlockSource)

    fun pOfferDeliveryTabPressed(source: PersonalPromoBlockSource)
}
