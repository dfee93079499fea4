/*
 * Bundles what the goods widget content states share: a title, an immutable list of product
 * previews, adult and loyalty flags, a delivery type, an optional background color, the stamps
 * bottom sheet state and the widget's identifiers and action link.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.viewstate

import androidx.compose.ui.graphics.Color
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

/**
 * As a data class, equality and copy() cover all thirteen properties, so copy() changes one field
 * and keeps the rest.
 */
data class BaseGoodsWidgetContentViewState(
    val title: String,
    val products: ImmutableList<VerticalProductPreviewData>,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val hasCardOneLoyalty: Boolean,
    val shouldShowCardOneLoyaltyPrice: Boolean,
    val backgroundColor: Color?,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val widgetName: String,
    val relationId: Int,
    val actionId: Long,
    val actionLink: String,
    val recommendationId: String?,
)
