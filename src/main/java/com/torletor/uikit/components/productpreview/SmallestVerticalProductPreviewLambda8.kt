/*
 * Wraps a call to PreviewShowcaseBattery as a Function2 over a Composer and change bits, so the
 * battery area can be emitted as composable content. The constructor captures everything that call
 * needs: the layout scope, the preview data, the two references it is constrained against, three
 * boolean switches and one listener object per battery variant. When invoked, it forwards all of
 * them unchanged and runs the call in the supplied composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.BatteryButtons

/**
 * Each captured argument is passed on as is, so any change to PreviewShowcaseBattery's parameter
 * list must be mirrored in this constructor.
 */
@Suppress("FunctionNaming", "LambdaParameterNaming")
class SmallestVerticalProductPreviewLambda8(
    private val scope: ConstraintLayoutScope,
    private val data: VerticalProductPreviewData,
    private val blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val parentConstraint: ConstrainedLayoutReference,
    private val topConstraint: ConstrainedLayoutReference,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val isDiscount: Boolean,
    private val isStampInstallEnable: Boolean,
    private val isElectronicStamping: Boolean,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener,
    changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Argument order must match PreviewShowcaseBattery's parameters. parentConstraint and
        // topConstraint have the same type, as do the flags, so swapping them would still compile.
        val call: @Composable () -> Unit = { PreviewShowcaseBattery(scope, data, blockedForSaleListeners, outOfStockListeners, parentConstraint, topConstraint, waresListeners, adultListeners, onlyPickupListeners, isDiscount, isStampInstallEnable, isElectronicStamping, fakeDoorListeners, customQtyListener) }
        // The cast to (Composer, Int) lets this non-composable invoke execute the composable
        // lambda against the composer it receives.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(9))
    }
}
