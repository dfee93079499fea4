/*
 * Captures everything PreviewButtons needs: the ConstraintLayout scope, a BatteryState, two layout
 * references, one listener set for each battery kind, and display flags. It passes all of them
 * through as a zero-argument composable. It adds no logic, so each invoke makes the same call with
 * the captured values.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.BatteryButtons.AdultBatteryListeners
import com.torletor.uikit.components.BatteryButtons.BatteryState
import com.torletor.uikit.components.BatteryButtons.BlockedForSaleBatteryListeners
import com.torletor.uikit.components.BatteryButtons.CustomQtyButtonListener
import com.torletor.uikit.components.BatteryButtons.FakeDoorBatteryListeners
import com.torletor.uikit.components.BatteryButtons.OnlyPickupBatteryListeners
import com.torletor.uikit.components.BatteryButtons.OutOfStockBatteryListeners
import com.torletor.uikit.components.BatteryButtons.SimilarGoodsButtonListener
import com.torletor.uikit.components.BatteryButtons.WaresBatteryListeners

/**
 * Constructor order mirrors PreviewButtons' parameter order, which differs from the preview-level
 * component's order. Callers building this class must follow this list, not the preview's.
 */
internal class PreviewButtonsContent(
    private val scope: ConstraintLayoutScope,
    private val state: BatteryState,
    private val outOfStockListeners: OutOfStockBatteryListeners,
    private val reference: ConstrainedLayoutReference,
    private val waresListeners: WaresBatteryListeners,
    private val adultListeners: AdultBatteryListeners,
    private val blockedForSaleListeners: BlockedForSaleBatteryListeners,
    private val isEnabled: Boolean,
    private val isHighlighted: Boolean,
    private val isExpanded: Boolean,
    private val onlyPickupListeners: OnlyPickupBatteryListeners,
    private val title: String,
    private val buttonReference: ConstrainedLayoutReference,
    private val similarGoodsListener: SimilarGoodsButtonListener,
    private val isFlagged: Boolean,
    private val fakeDoorListeners: FakeDoorBatteryListeners,
    private val customQtyListener: CustomQtyButtonListener,
) : @Composable () -> Unit {

    /**
     * The captured scope and references come from one ConstraintLayout, so this lambda must be
     * invoked within that layout's content.
     */
    @Composable
    override fun invoke() {
        // Arguments are positional. reference and buttonReference share a type, as do isEnabled,
        // isHighlighted, isExpanded and isFlagged. A swap among them still compiles but misplaces
        // the layout or flips the wrong flag.
        PreviewButtons(scope,
            state,
            outOfStockListeners,
            reference,
            waresListeners,
            adultListeners,
            blockedForSaleListeners,
            isEnabled,
            isHighlighted,
            isExpanded,
            onlyPickupListeners,
            title,
            buttonReference,
            similarGoodsListener,
            isFlagged,
            fakeDoorListeners,
            customQtyListener
        )
    }
}
