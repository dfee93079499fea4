package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.media3.exoplayer.ExoPlayer
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Recomposition content that calls DynamicHeightListingProductPreview again with the captured arguments
internal fun dynamicHeightListingProductPreviewRestart(
    modifier: Modifier,
    productData: VerticalProductPreviewData,
    waresListeners: BatteryButtons.WaresBatteryListeners,
    outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    onFirstAction: (String) -> Unit,
    onSecondAction: (String) -> Unit,
    imageLoader: (String, Boolean) -> Unit,
    painters: MaxiVerticalProductPreviewPainters,
    onVideoAction: (Int, String) -> Unit,
    adultListeners: BatteryButtons.AdultBatteryListeners,
    blockedListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    onThirdAction: (String) -> Unit,
    isFavorite: Boolean,
    deliveryType: DeliveryType,
    isPickupOnly: Boolean,
    pickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    deliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    customQtyListener: BatteryButtons.CustomQtyButtonListener,
    onQtyChange: (Offset, IntSize, String, String) -> Unit,
    onFourthAction: (String) -> ExoPlayer?,
    onFifthAction: (String) -> Unit,
    isCompact: Boolean,
    onSixthAction: (goodsCode: String, rank: Int, isAdult: Boolean) -> Unit,
): @Composable () -> Unit = {
    DynamicHeightListingProductPreview(
        modifier,
        productData,
        waresListeners,
        outOfStockListeners,
        onFirstAction,
        onSecondAction,
        imageLoader,
        painters,
        onVideoAction,
        adultListeners,
        blockedListeners,
        onThirdAction,
        isFavorite,
        deliveryType,
        isPickupOnly,
        pickupListeners,
        deliveryListeners,
        similarGoodsListener,
        fakeDoorListeners,
        customQtyListener,
        onQtyChange,
        onFourthAction,
        onFifthAction,
        isCompact,
        onSixthAction
    )
}
