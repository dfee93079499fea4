/*
 * Defers a call to the PreviewButtons extension on a captured ConstraintLayoutScope, packaged as a
 * function of a Composer and an Int so it can run as composable content. Every argument, including
 * the two layout references and the listeners, is fixed when the object is created and is passed
 * unchanged on each invocation. The file-level suppression permits the use of the runtime's
 * internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.resources.Dimensions

@Suppress("LongParameterList")
private class PreviewButtonsLambda(
    private val scope: ConstraintLayoutScope,
    private val type: HorizontalProductPreviewData.Type,
    private val value: Dimensions.HorizontalProductPreview,
    private val batteryState: BatteryButtons.BatteryState,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val reference: ConstrainedLayoutReference,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val flag1: Boolean,
    private val text: String,
    private val flag2: Boolean,
    private val reference1: ConstrainedLayoutReference,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener,
    private val spacing: Dp,
    @Suppress("UNUSED_PARAMETER") index: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, it: Int) {
        val call: @Composable () -> Unit = { scope.PreviewButtons(type, value, batteryState, outOfStockListeners, reference, waresListeners, adultListeners, flag1, text, flag2, reference1, similarGoodsListener, customQtyListener, spacing) }
        // The changed flags are a fixed value run through updateChangedFlags; they do not depend
        // on the incoming Int or on any captured state.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer?, Int) -> Unit)(composer, updateChangedFlags(9))
    }
}
