/*
 * Places a product preview's button area along the bottom of a ConstraintLayout and picks which
 * BatteryButtons composable draws it from the battery state. InfoIcon shows secondary buttons with
 * prices, using the blocked-for-sale listeners. Other Secondary states show a single button wired
 * only to the out-of-stock onClick. Primary receives nearly every flag and listener plus the
 * content slot. SimilarProducts gets a click that passes text to the similar-goods listener, and
 * Empty draws nothing. Any parameter that a branch does not take goes unused for that state.
 */
package com.torletor.uikit.components.productpreview.parts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Must run inside the caller's ConstraintLayout content, because the scope and the reference it
 * supplies are what constrainAs needs to position the button.
 */
@Composable
fun PreviewBattery(
    scope: ConstraintLayoutScope,
    state: BatteryButtons.BatteryState,
    listeners: BatteryButtons.OutOfStockBatteryListeners,
    data: VerticalProductPreviewData.StampsData?,
    reference: ConstrainedLayoutReference,
    waresListeners: BatteryButtons.WaresBatteryListeners,
    painters: BatteryButtons.Painters,
    adultListeners: BatteryButtons.AdultBatteryListeners,
    blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    onlyDeliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    isQuantityVisible: Boolean,
    text: String,
    isLabelVisible: Boolean,
    isStampVisible: Boolean,
    isPriceVisible: Boolean,
    isDiscountVisible: Boolean,
    isTimerVisible: Boolean,
    isMarkVisible: Boolean,
    isPromoVisible: Boolean,
    productId: Long,
    similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    isSelected: Boolean,
    fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    customQtyListener: BatteryButtons.CustomQtyButtonListener,
    content: @Composable (Modifier, Boolean) -> Unit
) {
    // The same medium spacing is used as the bottom, start and end margin, so the button is inset
    // equally from those three edges of the parent.
    val padding = LocalAppDimens.current.mediumSpacing

    // constrainAs and parent are members of ConstraintLayoutScope, so they are only reachable
    // inside this with block.
    with(scope) {
        // One modifier is built here and shared by every branch. The secondary and primary
        // branches add their own test tags on top of it, while the SimilarProducts branch uses it
        // untagged.
        val modifier = Modifier.constrainAs(reference) {
            bottom.linkTo(parent.bottom, padding)
            start.linkTo(parent.start, padding)
            end.linkTo(parent.end, padding)
            // With fillToConstraints, the width spans between the start and end links minus both
            // margins, instead of wrapping the button's own content.
            width = Dimension.fillToConstraints
        }

        // InfoIcon is a Secondary state, so it has to be matched first
        when (state) {
            is BatteryButtons.BatteryState.Secondary.InfoIcon -> BatteryButtons.SecondaryBatteryButtonsWithPrices(
                modifier = modifier.testTag("SecondaryButton"),
                state = state,
                data = data,
                listeners = blockedForSaleListeners,
                text = text,
                isPriceVisible = isPriceVisible,
                isDiscountVisible = isDiscountVisible,
                isTimerVisible = isTimerVisible,
                isStampVisible = isStampVisible,
            )
            is BatteryButtons.BatteryState.Secondary -> BatteryButtons.SecondaryBatteryButton(
                modifier = modifier.testTag("SecondaryButton"),
                state = state,
                painters = painters,
                onClick = listeners.onClick,
            )
            is BatteryButtons.BatteryState.Primary -> BatteryButtons.PrimaryBatteryButtonsWithPrices(
                modifier = modifier.testTag("PrimaryButton"),
                state = state,
                data = data,
                listeners = waresListeners,
                painters = painters,
                adultListeners = adultListeners,
                isQuantityVisible = isQuantityVisible,
                text = text,
                isLabelVisible = isLabelVisible,
                isPriceVisible = isPriceVisible,
                isDiscountVisible = isDiscountVisible,
                isTimerVisible = isTimerVisible,
                isStampVisible = isStampVisible,
                isMarkVisible = isMarkVisible,
                onlyPickupListeners = onlyPickupListeners,
                isPromoVisible = isPromoVisible,
                onlyDeliveryListeners = onlyDeliveryListeners,
                productId = productId,
                isSelected = isSelected,
                fakeDoorListeners = fakeDoorListeners,
                onChangeCustomQuantity = customQtyListener,
                content = content,
            )
            // No composable is emitted for Empty, so the reference stays unused and no button
            // space appears at the bottom.
            BatteryButtons.BatteryState.Empty -> {
                // do nothing
            }
            is BatteryButtons.BatteryState.SimilarProducts -> BatteryButtons.SimilarProductButton(
                modifier = modifier,
                state = state,
                onClick = { similarGoodsListener.onClick.invoke(text) }
            )
        }
    }
}
