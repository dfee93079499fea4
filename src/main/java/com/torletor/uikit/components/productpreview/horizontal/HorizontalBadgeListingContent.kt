/*
 * Draws the body of the horizontal badge listing card as a BoxScope composable: a ConstraintLayout
 * filled with the theme's primary background, whose children are built by
 * HorizontalBadgeListListingConstraintContent. The product data, painters, flags and listener
 * groups are held as constructor values and passed on unchanged when the lambda is invoked.
 * Keeping them in a class lets a caller pass the whole card body as one value wherever a BoxScope
 * content lambda is expected.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.constraintlayout.compose.ConstraintLayout
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class HorizontalBadgeListingContent(
    private val product: VerticalProductPreviewData,
    private val isDetailed: Boolean,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onFirstAction: (String) -> Unit,
    private val onSecondAction: (String) -> Unit,
    private val onThirdAction: (String) -> Unit,
    private val isCompact: Boolean,
    private val deliveryType: DeliveryType,
    private val isEnabled: Boolean,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val isPartner: Boolean,
    private val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val label: String,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener,
    private val videoContent: @Composable (VerticalProductPreviewData.ImageData.Url, Modifier) -> Unit,
    private val hasVideo: Boolean,
    private val onVideoClick: (VerticalProductPreviewData.ImageData.Url, Int) -> Unit,
    private val onImageClick: (String) -> Unit,
    private val onBadgeClick: (String, Int) -> Unit,
) : @Composable BoxScope.() -> Unit {
    // Implementing the BoxScope receiver function type means Kotlin passes the receiver in as the
    // explicit boxScope parameter of invoke.
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // LocalAppColors.current is read during composition, so the colour follows whatever app
        // colours are provided above this call; the background still covers the whole card because
        // fillMaxSize sets the size it is drawn into.
        val modifier = Modifier
            .background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape)
            .fillMaxSize()
        ConstraintLayout(modifier = modifier) {
            // Arguments are positional, so their order must match the parameter list of
            // HorizontalBadgeListListingConstraintContent; neighbours that share a type, such as
            // the three String action callbacks or the Boolean flags, would still compile if
            // swapped and would silently exchange behaviour.
            HorizontalBadgeListListingConstraintContent(
                product,
                isDetailed,
                painters,
                onFirstAction,
                onSecondAction,
                onThirdAction,
                isCompact,
                deliveryType,
                isEnabled,
                outOfStockListeners,
                waresListeners,
                adultListeners,
                blockedForSaleListeners,
                isPartner,
                onlyPickupListeners,
                label,
                similarGoodsListener,
                fakeDoorListeners,
                customQtyListener,
                videoContent,
                hasVideo,
                onVideoClick,
                onImageClick,
                onBadgeClick
            )
        }
    }
}
