/*
 * Composable body that shows the start-order-editing alert. It resolves the question, optional
 * prompt and yes/no texts from resources and supplies two remembered callbacks. One callback
 * changes the delivery type and hides the dialog. The other only hides it. Both are rebuilt only
 * when onEffect changes.
 */
package com.torletor.platform.orderdetails

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.editoder.StartOrderEditingAlert
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

class StartOrderEditingAlertLambda(
    val state: OrderDetailsViewState,
    val onEffect: Function1<OrderDetailsEffect, Unit>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            val question = stringResource(composer, R.string.lp_cart_start_order_editing_question)
            val prompt = stringResource(composer, R.string.lp_cart_start_order_editing_prompt)
            // The prompt is always resolved but passed on only when isDescriptionVisible is true;
            // otherwise the alert receives null for its description.
            val description = if (!state.editOrderDialogViewState.isDescriptionVisible) null else prompt
            val yesText = stringResource(composer, R.string.lp_core_cart_android_yes)
            val noText = stringResource(composer, R.string.lp_core_cart_android_no)
            val function1 = onEffect
            val changed = composer.changed(function1)
            var rememberedValue = composer.rememberedValue()
            val empty = Composer.Empty
            // The first slot holds the ChangeDeliveryType-then-Hide callback; it is created when
            // the slot is empty or onEffect is a new instance.
            if (changed || rememberedValue === empty) {
                rememberedValue = ChangeDeliveryTypeLambda(function1)
                composer.updateRememberedValue(rememberedValue)
            }
            val function0 = rememberedValue as Function0<Unit>
            val changed2 = composer.changed(function1)
            var rememberedValue2 = composer.rememberedValue()
            // Each rememberedValue call reads the next slot in order, so these two remember blocks
            // must keep their order across recompositions.
            if (changed2 || rememberedValue2 === empty) {
                rememberedValue2 = HideEditOrderDialogLambda(function1)
                composer.updateRememberedValue(rememberedValue2)
            }
            // Both callbacks send Hide, so either answer closes the dialog; only function0 also
            // changes the delivery type.
            StartOrderEditingAlert(question, description, yesText, noText, function0, rememberedValue2 as Function0<Unit>, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
