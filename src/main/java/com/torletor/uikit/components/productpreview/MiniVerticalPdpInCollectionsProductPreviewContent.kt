/*
 * Packs every argument a collection-style mini product preview needs into one object. Its
 * composable invoke passes them on unchanged to MiniVerticalPdpInCollectionsProductPreview.
 * Because it is a no-argument composable lambda, an instance can be stored or handed to a content
 * slot, and the preview is drawn only when it is invoked during composition. Nothing is kept
 * beyond the constructor values, so every invocation renders from the same data and listeners.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons

class MiniVerticalPdpInCollectionsProductPreviewContent(
    private val modifier: Modifier,
    private val data: VerticalProductPreviewData,
    private val painters: () -> MaxiVerticalProductPreviewPainters,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val onAction: (WaresActionCallback) -> Unit,
    private val onLikeClick: (LikeCallbackData) -> Unit,
    private val onLikeChanged: (id: LikeCallbackData, isLiked: Boolean) -> Unit,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val onDetails: (VerticalProductPreviewData) -> Unit,
    private val blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val isAdultAllowed: Boolean,
    private val deliveryType: DeliveryType,
    private val isMarked: Boolean,
    private val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val onlyDeliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    private val onReviewClick: (VerticalProductPreviewData, Int) -> Unit,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener,
    private val onQuantityChange: QuantityChangeCallback,
    private val onProductClick: (VerticalProductPreviewData) -> Unit,
    private val onProductShown: (VerticalProductPreviewData) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order must match the callee's parameter list.
        // Several share a type, such as onDetails, onProductClick and onProductShown, or
        // isAdultAllowed and isMarked. Swapping two of them would still compile but would wire the
        // wrong callback or flag.
        MiniVerticalPdpInCollectionsProductPreview(
            modifier,
            data,
            painters,
            waresListeners,
            outOfStockListeners,
            onAction,
            onLikeClick,
            onLikeChanged,
            adultListeners,
            onDetails,
            blockedForSaleListeners,
            isAdultAllowed,
            deliveryType,
            isMarked,
            onlyPickupListeners,
            onlyDeliveryListeners,
            similarGoodsListener,
            onReviewClick,
            fakeDoorListeners,
            customQtyListener,
            onQuantityChange,
            onProductClick,
            onProductShown
        )
    }
}
