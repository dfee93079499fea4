/*
 * Holds two callbacks: one decides whether the modal bottom sheet may settle on a new value and
 * reports a hide as a Close intent, and the other forwards a dialog's show flag to a view model as
 * an effect.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.material.ModalBottomSheetValue
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.list.intent.FaqListIntent

internal fun interface FaqListSheetLambda : (ModalBottomSheetValue) -> Boolean

internal class FaqListSheetNavLambda(
    private val onIntent: (FaqListIntent) -> Unit,
) : FaqListSheetLambda {

    override fun invoke(value: ModalBottomSheetValue): Boolean {
        // Hidden is reported to the intent stream but still returns true, so the hide goes
        // through.
        if (value == ModalBottomSheetValue.Hidden) {
            onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Close))
        }

        // The sheet is never allowed to settle half expanded
        return value != ModalBottomSheetValue.HalfExpanded
    }
}

internal class ProductForStampsDialogShowStateLambda(
    private val model: ProductForStampsViewModel,
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        model.interactor.effect(ProductForStampsEffect.Stamps.AddWithStampsDialogShowState(show))
    }
}
