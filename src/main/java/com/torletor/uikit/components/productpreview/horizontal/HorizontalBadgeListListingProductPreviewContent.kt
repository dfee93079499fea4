/*
 * Turns HorizontalBadgeListListingProductPreview into a zero-argument composable lambda, so the
 * whole preview can be passed wherever a @Composable () -> Unit slot is expected. The constructor
 * captures every argument the composable takes, and invoke() calls it with those values unchanged.
 * The class keeps no state and adds no logic of its own. Different data or callbacks therefore
 * need a new instance, because each invoke renders the same captured values.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons.AdultBatteryListeners
import com.torletor.uikit.components.BatteryButtons.BlockedForSaleBatteryListeners
import com.torletor.uikit.components.BatteryButtons.CustomQtyButtonListener
import com.torletor.uikit.components.BatteryButtons.FakeDoorBatteryListeners
import com.torletor.uikit.components.BatteryButtons.OnlyPickupBatteryListeners
import com.torletor.uikit.components.BatteryButtons.OutOfStockBatteryListeners
import com.torletor.uikit.components.BatteryButtons.SimilarGoodsButtonListener
import com.torletor.uikit.components.BatteryButtons.WaresBatteryListeners
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Constructor parameters follow the callee's parameter order. A parameter added to or removed from
 * HorizontalBadgeListListingProductPreview must change here and in invoke() at the same position.
 * Note the callback shapes: onCountChange takes the Int first and the String second, the reverse
 * of onAddClick's (String, Boolean). onSortChange returns a nullable ExoPlayer that is only passed
 * through.
 */
internal class HorizontalBadgeListListingProductPreviewContent(
    private val modifier: Modifier,
    private val data: VerticalProductPreviewData,
    private val waresListeners: WaresBatteryListeners,
    private val outOfStockListeners: OutOfStockBatteryListeners,
    private val onClick: (String) -> Unit,
    private val onLongClick: (String) -> Unit,
    private val onAddClick: (String, Boolean) -> Unit,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onCountChange: (Int, String) -> Unit,
    private val onBadgeClick: (String) -> Unit,
    private val adultListeners: AdultBatteryListeners,
    private val isSelected: Boolean,
    private val isFavorite: Boolean,
    private val onlyPickupListeners: OnlyPickupBatteryListeners,
    private val blockedForSaleListeners: BlockedForSaleBatteryListeners,
    private val onInfoClick: (String) -> Unit,
    private val deliveryType: DeliveryType,
    private val isInCart: Boolean,
    private val isEnabled: Boolean,
    private val isLarge: Boolean,
    private val similarGoodsListener: SimilarGoodsButtonListener,
    private val fakeDoorListeners: FakeDoorBatteryListeners,
    private val customQtyListener: CustomQtyButtonListener,
    private val onFlag: (String, Int, Int, Int) -> Unit,
    private val onSortChange: (String) -> ExoPlayer?,
    private val onScroll: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so their order must match
        // HorizontalBadgeListListingProductPreview exactly. Many neighbours share a type: onClick,
        // onLongClick, onBadgeClick, onInfoClick and onScroll are all (String) -> Unit, and
        // isSelected, isFavorite, isInCart, isEnabled and isLarge are all Boolean. A swap among these still
        // compiles but routes events or flags to the wrong slot.
        HorizontalBadgeListListingProductPreview(
            modifier,
            data,
            waresListeners,
            outOfStockListeners,
            onClick,
            onLongClick,
            onAddClick,
            painters,
            onCountChange,
            onBadgeClick,
            adultListeners,
            isSelected,
            isFavorite,
            onlyPickupListeners,
            blockedForSaleListeners,
            onInfoClick,
            deliveryType,
            isInCart,
            isEnabled,
            isLarge,
            similarGoodsListener,
            fakeDoorListeners,
            customQtyListener,
            onFlag,
            onSortChange,
            onScroll
        )
    }
}
