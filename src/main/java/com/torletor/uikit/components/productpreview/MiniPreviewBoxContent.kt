/*
 * Draws a compact product card inside a box. A full-size ConstraintLayout holds the main content
 * built by MiniPreviewContent, and the rating and like button are added after it in the same box.
 * All values are fixed at construction and forwarded on each composition. painters stays a
 * function and is called at each use. One adult check decides whether the rating and like button
 * appear, and the like button also depends on discount, stamps and sale-block state.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.parts.PreviewLike
import com.torletor.uikit.components.productpreview.parts.PreviewRating

/**
 * Implementing the composable BoxScope lambda type lets an instance be passed wherever box content
 * is expected. The two like callbacks are used only by the like button, while likeTag goes both to
 * it and to MiniPreviewContent.
 */
class MiniPreviewBoxContent(
    private val data: VerticalProductPreviewData,
    private val isAdultAllowed: Boolean,
    private val painters: () -> MaxiVerticalProductPreviewPainters,
    private val likeTag: String,
    private val onLikeClick: (LikeCallbackData) -> Unit,
    private val onLikeChanged: (id: LikeCallbackData, isLiked: Boolean) -> Unit,
    private val onAction: (WaresActionCallback) -> Unit,
    private val onDetails: (VerticalProductPreviewData) -> Unit,
    private val isMarked: Boolean,
    private val isSelectable: Boolean,
    private val deliveryType: DeliveryType,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val onlyDeliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener,
    private val onQuantityChange: QuantityChangeCallback,
    private val onReviewClick: (VerticalProductPreviewData, Int) -> Unit
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // fillMaxSize makes the layout cover the whole box, which is the same area the like button
        // is aligned within.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            MiniPreviewContent(
                data = data,
                isAdultAllowed = isAdultAllowed,
                painters = painters,
                onAction = onAction,
                onDetails = onDetails,
                isMarked = isMarked,
                isSelectable = isSelectable,
                deliveryType = deliveryType,
                outOfStockListeners = outOfStockListeners,
                waresListeners = waresListeners,
                adultListeners = adultListeners,
                blockedForSaleListeners = blockedForSaleListeners,
                onlyPickupListeners = onlyPickupListeners,
                onlyDeliveryListeners = onlyDeliveryListeners,
                similarGoodsListener = similarGoodsListener,
                fakeDoorListeners = fakeDoorListeners,
                customQtyListener = customQtyListener,
                quantityChangeCallback = onQuantityChange,
                likeTag = likeTag,
                onReviewClick = onReviewClick
            )
        }
        // The rating is hidden only when isAdult is true and isAdultAllowed is false. Every other
        // pair of values shows it.
        if (!(data.isAdult && !isAdultAllowed)) {
            PreviewRating(
                data.rating,
                data.ratingText,
                painters().ratingPainter()
            )
        }
        // This is the same adult gate as for the rating. Inside it, a non-empty quantityDiscount
        // with blank stampsText hides the like button when isBlockedForSale is false, but shows it
        // when isBlockedForSale is true.
        if (!(data.isAdult && !isAdultAllowed)) {
            // No like button on quantity-discount cards without stamps, unless blocked for sale
            if (!(data.quantityDiscount.isNotEmpty() && data.stampsData.stampsText.isBlank() && !data.isBlockedForSale)) {
                // The BoxScope receiver is required for Modifier.align, which puts the 40 dp
                // button at the box's top end. The test tag lets UI tests find the button.
                with(boxScope) {
                    PreviewLike(
                        Modifier
                            .requiredSize(40.dp)
                            .align(Alignment.TopEnd)
                            .testTag("mainProductLikeButton"),
                        likeTag,
                        painters().likePainters,
                        data.likeData,
                        onLikeClick,
                        onLikeChanged
                    )
                }
            }
        }
    }
}
