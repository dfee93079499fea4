/*
 * Connects the screen to LentaPayPaymentTypesInteractor by re-exposing the interactor's state and
 * side-effect flows and turning UI callbacks into interactor effects. Analytics and the push
 * handler container are not used here; the fragment reads them directly. Clearing the view model
 * cancels the interactor.
 */
package com.torletor.platform.lentapay.payment.types

import androidx.lifecycle.ViewModel
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.payment.types.mvi.LentaPayPaymentTypesInteractor
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.viewstate.mapper.LentaPayPaymentTypesStateToViewStateMapper
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class LentaPayPaymentTypesViewModel(
    val interactor: LentaPayPaymentTypesInteractor,
    val analytics: LentaPayAnalytics,
    val handlerContainer: ScreenPushHandlerContainer,
    val stateToViewStateMapper: LentaPayPaymentTypesStateToViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<LentaPayPaymentTypesState> = interactor.stateFlow

    val sideEffectFlow: MutableSharedFlow<LentaPayPaymentTypesEffect.SideEffect> = interactor.sideEffectsFlow

    fun effect(effect: LentaPayPaymentTypesEffect) {
        interactor.effect(effect)
    }

    fun onToggleClick(isChecked: Boolean) {
        // previousConfirmState is always the inverse of the new state, so switching on gives
        // newConfirmState = true and previousConfirmState = false.
        effect(LentaPayTabEffect.ChangePaymentConfirm.Start(newConfirmState = isChecked, previousConfirmState = !isChecked))
    }

    fun onEditSubscriptionClicked(id: String) {
        effect(LentaPayPaymentTypesEffect.Navigation.SubscriptionEditList)
    }

    fun onSelectSubscriptionClicked(id: String) {
        effect(LentaPayTabEffect.ChangeSubscriptionDialog.Show(id))
    }

    fun onAddSubscriptionClick(isClicked: Boolean) {
        // A false argument sends nothing.
        if (isClicked) effect(LentaPayTabEffect.CreateSubscription.Start)
    }

    fun onStartSubscriptionClicked(isStart: Boolean) {
        // Both dialogs are hidden before any creation starts, so a false argument only dismisses
        // them.
        effect(LentaPayTabEffect.NotificationsAllowDialog.Hide)
        effect(LentaPayTabEffect.ChangeSubscriptionDialog.Hide)
        if (isStart) effect(LentaPayTabEffect.CreateSubscription.Start)
    }

    fun onChangeSubscriptionClicked(isChange: Boolean) {
        // Declining hides the change dialog instead of starting a change.
        effect(if (isChange) LentaPayTabEffect.ChangeSubscription.Start else LentaPayTabEffect.ChangeSubscriptionDialog.Hide)
    }

    fun onFaqClicked() {
        effect(LentaPayPaymentTypesEffect.Navigation.Faq)
    }

    fun onSubmitClick() {
        // Sends the same non-push subscriptions reload that the fragment sends on later resumes.
        effect(LentaPayTabEffect.Subscriptions.Load(isFromPush = false))
    }

    fun onDeleteOrderClicked() {
        effect(LentaPayTabEffect.DeleteSubscription.Start)
    }

    override fun onCleared() {
        // cancel here is the kotlinx.coroutines extension, so the interactor's coroutines stop
        // once the view model is discarded.
        interactor.cancel()
        super.onCleared()
    }
}
