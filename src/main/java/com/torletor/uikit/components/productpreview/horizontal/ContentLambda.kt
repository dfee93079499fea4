/*
 * Wraps a call to the Content composable as a two-argument function of a Composer and an Int,
 * capturing every argument Content needs when the object is constructed. When invoked, it builds a
 * composable lambda over those stored values and calls it with the given composer and with flags
 * derived from the captured changed value. The file-level suppression permits the use of the
 * runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.LikeData

@Suppress("LongParameterList")
private class ContentLambda(
    private val first: Any,
    private val items: List<*>,
    private val text1: String,
    private val text2: String,
    private val text3: String,
    private val text4: String,
    private val batteryState: BatteryButtons.BatteryState,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val previewType: HorizontalProductPreviewData.Type,
    private val onClick: (String) -> Unit,
    private val onLike: Function2<*, *, *>,
    private val text5: String,
    private val likeData: LikeData,
    private val flag1: Boolean,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val light: Boolean,
    private val highlightDiscount: Boolean,
    private val squareImage: Boolean,
    private val products: List<*>,
    private val deliveryType: DeliveryType,
    private val disableSpacers: Boolean,
    private val showRefundInfo: Boolean,
    private val showLegalAgeText: Boolean,
    private val showIncompatibleText: Boolean,
    private val spacing: Dp,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, it: Int) {
        // All arguments are read from the fields, so each invocation passes the same values that
        // were captured when this object was made.
        val call: @Composable () -> Unit = { Content(first, items, text1, text2, text3, text4, batteryState, waresListeners, outOfStockListeners, previewType, onClick, onLike, text5, likeData, flag1, adultListeners, light, highlightDiscount, squareImage, products, deliveryType, disableSpacers, showRefundInfo, showLegalAgeText, showIncompatibleText, spacing, similarGoodsListener, customQtyListener) }
        // The cast makes the composable lambda callable with an explicit composer. The lowest bit
        // of changed is always set before updateChangedFlags, so a changed value of 6 becomes 7,
        // and 7 stays 7.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer?, Int) -> Unit)(composer, updateChangedFlags(changed or 0x1))
    }
}
