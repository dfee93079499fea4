/*
 * Defers a call to the PreviewPrices extension on a captured ConstraintLayoutScope, wrapped as a
 * function of a Composer and an Int. It holds six layout references, the price texts, the
 * dimension set, the delivery type and the display flags, and forwards them in a fixed order on
 * each invocation. The file-level suppression permits the use of the runtime's internal
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import com.torletor.uikit.components.BadgesImage
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.resources.Dimensions

/**
 * Many arguments share a type, including six references and several Booleans, so reordering the
 * constructor parameters still compiles but misplaces anchors or flags.
 */
@Suppress("LongParameterList")
private class PreviewPricesLambda(
    private val scope: ConstraintLayoutScope,
    private val type: HorizontalProductPreviewData.Type,
    private val text1: String,
    private val text2: String,
    private val reference1: ConstrainedLayoutReference,
    private val reference2: ConstrainedLayoutReference,
    private val reference3: ConstrainedLayoutReference,
    private val reference4: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
    private val reference5: ConstrainedLayoutReference,
    private val light: Boolean,
    private val highlightDiscount: Boolean,
    private val printPriceLabel: Boolean,
    private val reference6: ConstrainedLayoutReference,
    private val showRefundInfo: Boolean,
    private val deliveryType: DeliveryType,
    private val spread: Boolean,
    private val disableSpacers: Boolean,
    private val products: List<*>,
    private val showLegalAgeText: Boolean,
    private val showIncompatibleText: Boolean,
    private val flag: Boolean,
    @Suppress("UNUSED_PARAMETER") index: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, it: Int) {
        // products is stored as List<*> and passed on as List<BadgesImage>. The cast does not
        // inspect the elements, so a wrong element type shows up only where PreviewPrices reads
        // them.
        val call: @Composable () -> Unit = { scope.PreviewPrices(type, text1, text2, reference1, reference2, reference3, reference4, preview, reference5, light, highlightDiscount, printPriceLabel, reference6, showRefundInfo, deliveryType, spread, disableSpacers, products as List<BadgesImage>, showLegalAgeText, showIncompatibleText, flag) }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer?, Int) -> Unit)(composer, updateChangedFlags(9))
    }
}
