/*
 * Stores every argument of one MaxiVerticalBadgeListListingProductPreview call, along with its
 * three changed masks and its defaults mask, so the same call can be repeated later with only a
 * composer. The instance is the whole state. invoke passes the fields straight through, so no
 * argument is recomputed between runs.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons

// Restarts MaxiVerticalBadgeListListingProductPreview on recomposition with the captured arguments.
@Suppress("LongMethod")
internal class MaxiVerticalBadgeRecomposeLambda(
    private val modifier: Modifier,
    private val data: VerticalProductPreviewData,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val onLikeClick: (id: String) -> Unit,
    private val onLikeChange: (id: String) -> Unit,
    private val onLikeDetail: (likeId: String, productCode: String) -> Unit,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onAddToCart: (adjustments: Product, adjustments2: Int) -> Unit,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val blockedListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val onQuantityClick: (adjustments: String) -> Unit,
    private val isSelected: Boolean,
    private val deliveryType: DeliveryType,
    private val isInteractive: Boolean,
    private val showBadges: Boolean,
    private val pickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val deliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener?,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener?,
    private val onCustomQty: (adjustments: Product, adjustments2: Int, adjustments3: Int, adjustments4: Boolean) -> Unit,
    private val onDetailClick: (code: String) -> Unit,
    private val onBadgeClick: (badge: BadgeData) -> Unit,
    private val showFakeDoor: Boolean,
    private val onBadgeDetail: (badge: BadgeData, param1: String, param2: String) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    // The incoming flags are ignored in favour of the stored masks. Bit 0b0001 is set on the first
    // mask, so a stored changed of 0b0000 goes in as 0b0001. changed1 and changed2 go in without
    // extra bits, each through updateChangedFlags, and defaults is passed unchanged.
    override fun invoke(composer: Composer, flags: Int) {
        // Arguments are positional and must follow the target's parameter order. Several
        // neighbouring parameters share a type, such as the Booleans isSelected, isInteractive and
        // showBadges, so swapping them would still compile but silently change behaviour.
        MaxiVerticalBadgeListListingProductPreview(
            modifier,
            data,
            waresListeners,
            outOfStockListeners,
            onLikeClick,
            onLikeChange,
            onLikeDetail,
            painters,
            onAddToCart,
            adultListeners,
            blockedListeners,
            onQuantityClick,
            isSelected,
            deliveryType,
            isInteractive,
            showBadges,
            pickupListeners,
            deliveryListeners,
            similarGoodsListener,
            fakeDoorListeners,
            customQtyListener,
            onCustomQty,
            onDetailClick,
            onBadgeClick,
            showFakeDoor,
            onBadgeDetail,
            composer,
            updateChangedFlags(changed or 0b0001),
            updateChangedFlags(changed1),
            updateChangedFlags(changed2),
            defaults
        )
    }
}
