/*
 * Computes the heights of a cart-mode horizontal product preview from its data and the
 * LocalAppDimens dimensions, without measuring the layout. The total adds the badges block, fixed
 * spacing, the image height and the price zone. The price zone sums only the rows the data makes
 * visible.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppDimens

/**
 * Расчёт высот блоков карточки `HorizontalProductPreview` для режима `Cart`
 * (в т.ч. `Type.Cart.Deleted`):
 * бейджи → первая строка → зона цены → нижний отступ.
 */

@Composable
fun expCartBadgesBlockHeight(data: HorizontalProductPreviewData): Dp =
    if (!data.badges.isNullOrEmpty()) LocalAppDimens.current.horizontalProductPreview.badgesBlockHeightCart else 0.dp

@Composable
fun expCartPriceZoneHeight(data: HorizontalProductPreviewData): Dp {
    val minPressable = LocalAppDimens.current.batteryButtonHeight
    val itemType = data.type
    val priceLabel = data.priceText
    val purchaseText = data.labelText
    // Out-of-stock items skip all row logic and take only the button height.
    if (itemType is HorizontalProductPreviewData.Type.Cart.OutOfStock) return minPressable
    val dimensions = LocalAppDimens.current.horizontalProductPreview
    // Stamps text counts only for the Stamps and Deleted types, and only when it is not blank.
    val hasStampsRow = when (itemType) {
        is HorizontalProductPreviewData.Type.Cart.Stamps -> itemType.stampsText
        is HorizontalProductPreviewData.Type.Cart.Deleted -> itemType.stampsText
        else -> null
    }?.takeIf { it.isNotBlank() && itemType !is HorizontalProductPreviewData.Type.Cart.OutOfStock }
    // The discount label row applies only when the label is visible, there is no stamps row, and
    // labelText has at least one character.
    val label =
        imageAndLabelSubParams(
            itemType,
            data.badges,
        )?.isLabelVisible == true &&
                hasStampsRow == null &&
                purchaseText?.firstOrNull() != null
    val cardOneVisible = isCardNumberOneVisible(
        data.isLoyaltyCardPrice,
        data.deliveryType,
        priceLabel,
        extraPriceVisible = false,
        hasStamps = hasStampsRow != null
    )
    val firstH = if (cardOneVisible) dimensions.cardOneRowHeightCart else 0.dp
    val priceH = if (priceLabel.isNotEmpty()) dimensions.priceRowHeightCart else 0.dp
    // A stamps row takes priority: its height is used even when discountedText is empty.
    val secondH = when {
        hasStampsRow != null -> dimensions.stampsRowHeightCart
        data.discountedText.isEmpty() -> 0.dp
        label -> dimensions.discountLabelRowHeightCart
        else -> dimensions.discountedTextRowHeightCart
    }
    val contentH = firstH + priceH + secondH
    // Example: with no loyalty price, a non-empty price and empty discountedText, the content
    // height is priceRowHeightCart alone, and the result is raised to the button height if it is
    // smaller.
    return maxOf(minPressable, contentH)
}

@Composable
fun expCartPreviewHeight(data: HorizontalProductPreviewData): Dp {
    val d = LocalAppDimens.current.horizontalProductPreview
    val topH = d.firstRowTopSpacing +
            d.imageHeightCart +
            d.priceRowTopSpacingCart
    val withPriceZoneH = expCartPriceZoneHeight(data) + topH + d.cardBottomSpacingCart
    return expCartBadgesBlockHeight(data) + withPriceZoneH
}

/**
 * All five conditions must hold, so the row never shows for DeliveryType.delivery or alongside
 * stamps. expCartPriceZoneHeight always passes extraPriceVisible as false.
 */
fun isCardNumberOneVisible(isLoyaltyCardPrice: Boolean, deliveryType: DeliveryType, priceText: String, extraPriceVisible: Boolean, hasStamps: Boolean): Boolean {
    return isLoyaltyCardPrice &&
            deliveryType != DeliveryType.delivery &&
            priceText.isNotEmpty() &&
            !extraPriceVisible &&
            !hasStamps
}
