/*
 * Lays out the body of a product card as one column: image block, then name block, then battery
 * block. All three take the same preview data along with the callbacks and listeners given to the
 * constructor. The instance holds every value the column needs, so each recomposition passes the
 * same inputs straight through.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Holds the card's flags, painters and callbacks. Painters and isSelected go to both the image
 * block and the battery block, so the two always show the same selection and drawing resources.
 */
internal class DynamicHeightListingProductPreviewLambda1(
    private val data: VerticalProductPreviewData,
    private val code: String,
    private val isSelected: Boolean,
    private val isHighlighted: Boolean,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onImageClick: (String) -> Unit,
    private val onImageLongClick: (String, Double) -> Unit,
    private val onCounterChange: (String, String) -> Unit,
    private val onNameClick: (String) -> Unit,
    private val onSimilarClick: (String) -> Unit,
    private val onSpecialClick: (String, String, String) -> Unit,
    private val isCompact: Boolean,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val isEnabled: Boolean,
    private val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val onlyDeliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    private val type: DeliveryType,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener,
    private val onSimilarGoodsClick: (code: String, isPlus: Boolean, type: DeliveryType, count: Double?) -> Unit,
) : @Composable BoxScope.() -> Unit {

    // Runs as content of the caller's Box but never reads boxScope. The receiver exists only
    // because the content lambda type requires it.
    @Composable
    override fun invoke(boxScope: BoxScope) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The image block receives every image, counter, name, similar and special callback,
            // and each of them is keyed by the product code.
            ImageBlock(
                data = data,
                code = code,
                isSelected = isSelected,
                isHighlighted = isHighlighted,
                painters = painters,
                onImageClick = onImageClick,
                onImageLongClick = onImageLongClick,
                onCounterChange = onCounterChange,
                onNameClick = onNameClick,
                onSimilarClick = onSimilarClick,
                onSpecialClick = onSpecialClick,
            )
            // isCompact drives this name block and the battery block below, so both switch density
            // together.
            NameBlock(
                data = data,
                isCompact = isCompact,
            )
            // This fixed 8 dp gap keeps the name and the battery apart even when the weighted
            // spacer below gets no height.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
            )
            // Weight 1F claims whatever column height is left after the other children, which
            // pushes the battery block to the bottom edge.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1F))
            // Besides the per-state listener sets, the battery gets the delivery type and
            // onSimilarGoodsClick for its similar-goods action.
            BatteryBlock(
                data = data,
                isCompact = isCompact,
                outOfStockListeners = outOfStockListeners,
                waresListeners = waresListeners,
                painters = painters,
                adultListeners = adultListeners,
                blockedForSaleListeners = blockedForSaleListeners,
                isSelected = isSelected,
                isEnabled = isEnabled,
                onlyPickupListeners = onlyPickupListeners,
                onlyDeliveryListeners = onlyDeliveryListeners,
                type = type,
                similarGoodsListener = similarGoodsListener,
                fakeDoorListeners = fakeDoorListeners,
                customQtyListener = customQtyListener,
                onSimilarGoodsClick = onSimilarGoodsClick,
            )
        }
    }
}
