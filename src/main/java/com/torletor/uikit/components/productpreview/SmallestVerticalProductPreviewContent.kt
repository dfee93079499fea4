/*
 * Fills a BoxScope with the smallest vertical product preview, laid out by constraints inside a
 * MultiMeasureLayout. A remembered measurer, layout scope, constraint set and two state holders
 * are shared: the policy reads symbolName, measurer, set and rememberState, linkAction holds
 * rememberState and set, and the layout content gets symbolName, the scope and linkAction. These
 * pieces work together only while they remain the same remembered instances across recompositions.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons

@Suppress("UNUSED")
class SmallestVerticalProductPreviewContent(
    val data: VerticalProductPreviewData,
    val showSelection: Boolean,
    val deliveryType: DeliveryType?,
    val blockedListeners: BatteryButtons.BlockedForSaleBatteryListeners?,
    val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners?,
    val waresListeners: BatteryButtons.WaresBatteryListeners?,
    val adultListeners: BatteryButtons.AdultBatteryListeners?,
    val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners?,
    val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners?,
    val customQtyListener: BatteryButtons.CustomQtyButtonListener?,
    val isDisabled: Boolean
) {
    // Constraint layout filling the whole box
    @Composable
    operator fun BoxScope.invoke() {
        val modifier = Modifier.fillMaxSize(1f)
        val density = LocalDensity.current
        // remember has no key, so Measurer2 keeps the density from the first composition even if
        // LocalDensity changes later.
        val measurer = androidx.compose.runtime.remember {
            Measurer2(density)
        }
        val constraintLayoutScope = androidx.compose.runtime.remember {
            ConstraintLayoutScope()
        }
        // This one instance goes to both the policy and linkAction, so both see the same flag.
        val rememberState = androidx.compose.runtime.remember {
            mutableStateOf(false)
        }
        val set = androidx.compose.runtime.remember {
            ConstraintSetForInlineDsl(constraintLayoutScope)
        }
        // neverEqualPolicy counts every write as a change, so assigning Unit again still
        // invalidates its readers even though the value never differs.
        val symbolName = androidx.compose.runtime.remember {
            mutableStateOf(Unit, neverEqualPolicy<Unit>())
        }
        // Keyed on measurer, which is never re-created while this stays in composition, so the
        // policy instance stays stable as well.
        val multiMeasurePolicy = androidx.compose.runtime.remember(measurer) {
            SmallestVerticalProductPreviewPolicy(
                symbolName,
                measurer,
                set,
                rememberState
            )
        }
        val linkAction = androidx.compose.runtime.remember {
            SmallestVerticalProductPreviewLinkAction(
                rememberState,
                set
            )
        }
        // Passing false to semantics leaves descendants unmerged. MultiMeasureLayout permits
        // children to be measured more than once in a single pass.
        MultiMeasureLayout(modifier.semantics(false, SmallestVerticalProductPreviewSemantics(measurer)), {
            SmallestVerticalProductPreviewLayoutContent(
                symbolName,
                constraintLayoutScope,
                linkAction,
                data,
                showSelection,
                deliveryType,
                blockedListeners,
                outOfStockListeners,
                waresListeners,
                adultListeners,
                onlyPickupListeners,
                fakeDoorListeners,
                customQtyListener,
                isDisabled
            )
        }, multiMeasurePolicy)
    }
}
