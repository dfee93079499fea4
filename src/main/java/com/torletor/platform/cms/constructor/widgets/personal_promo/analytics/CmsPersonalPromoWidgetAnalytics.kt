package com.torletor.platform.cms.constructor.widgets.personal_promo.analytics

import com.lansatec.personalpromo.PersonalPromoBlockSource

/**
 * Every event takes the block source; id, title and store fields are nullable throughout.
 */
interface CmsPersonalPromoWidgetAnalytics {
    fun personalPromoBlockView(
        blockSource: PersonalPromoBlockSource,
        metaDataStorePage: Boolean
    )

    /**
     * promocodeIndex is required even when the id or title is null.
     */
    fun personalPromoItemShown(
        blockSource: PersonalPromoBlockSource,
        promocodeId: String?,
        promocodeTitle: String?,
        promocodeIndex: Int,
        storeId: String?
    )

    fun personalPromoSwipe(blockSource: PersonalPromoBlockSource)

    fun personalPromoPressed(
        blockSource: PersonalPromoBlockSource,
        promocodeId: String?,
        promocodeTitle: String?,
        promocodeIndex: Int,
        storeId: String?
    )

    fun personalPromoActivatePressed(
        blockSource: PersonalPromoBlockSource,
        promocodeId: String?,
        promocodeTitle: String?,
        promocodeIndex: Int,
        storeId: String?
    )

    fun personalPromoAllPressed(blockSource: PersonalPromoBlockSource)

    fun personalPromoActivateSuccess(
        blockSource: PersonalPromoBlockSource,
        promocodeId: String?
    )

    /**
     * Unlike the other events, blockSource comes last here; use named arguments so positional
     * calls don't misplace it.
     */
    fun personalPromoActivateError(
        promocodeId: String?,
        promocodeTitle: String?,
        errorCode: String?,
        blockSource: PersonalPromoBlockSource
    )

    fun pOfferPickupTabPressed(blockSource: PersonalPromoBlockSource)

    fun pOfferDeliveryTabPressed(blockSource: PersonalPromoBlockSource)
}
