/*
 * Reduces payment-types effects into a new state. SelectTab, bank navigation, Resumed and the
 * success-dialog effects are reduced here. Delivery-tab and LentaPay-tab effects are passed whole
 * to their sub-reducers along with the full state. Lifecycle, push, SDK-result and side-effect
 * effects return the state unchanged. The when has no else branch, so a new effect type that is
 * not listed stops compilation.
 */
package com.torletor.platform.lentapay.payment.types.mvi

import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.reducer.NavigationReducer
import com.torletor.platform.lentapay.payment.types.mvi.reducer.deliverytab.DeliveryReducer
import com.torletor.platform.lentapay.payment.types.mvi.reducer.lentapaytab.LentaPayReducer
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

/**
 * Implemented as a function type, so the instance can be passed as a reducer function and called
 * as reducer(effect, state).
 */
internal class LentaPayPaymentTypesReducer :
    (LentaPayPaymentTypesEffect, LentaPayPaymentTypesState) -> LentaPayPaymentTypesState {

    /**
     * Sub-reducers are created once per instance and called like functions; each receives and
     * returns the whole screen state.
     */
    private val deliveryReducer: DeliveryReducer = DeliveryReducer()
    private val lentaPayReducer: LentaPayReducer = LentaPayReducer()
    private val navigationReducer: NavigationReducer = NavigationReducer()

    override fun invoke(effect: LentaPayPaymentTypesEffect, state: LentaPayPaymentTypesState): LentaPayPaymentTypesState =
        when (effect) {
            is LentaPayPaymentTypesEffect.SelectTab -> state.copy(selectedTab = effect.selectedTab)
            is DeliveryTabEffect -> deliveryReducer(effect, state)
            is LentaPayTabEffect -> lentaPayReducer(effect, state)

            is LentaPayPaymentTypesEffect.LifecycleChanged,
            LentaPayPaymentTypesEffect.None,
            is LentaPayPaymentTypesEffect.Push -> state

            // Only bank selection changes the state on navigation
            is LentaPayPaymentTypesEffect.Navigation ->
                if (effect is LentaPayPaymentTypesEffect.Navigation.ChooseBank) {
                    // For example, ChooseBank sets isChooseBankOpened to true, and the Resumed
                    // branch below sets it back to false. The flag therefore stays set only until
                    // the next Resumed effect.
                    state.copy(isChooseBankOpened = true)
                } else {
                    state
                }

            LentaPayPaymentTypesEffect.Resumed -> state.copy(isChooseBankOpened = false)

            is LentaPayPaymentTypesEffect.SideEffect.OpenSberbank,
            is LentaPayPaymentTypesEffect.SideEffect.OpenSPaySDK,
            is LentaPayPaymentTypesEffect.SideEffect.OpenYandexPay -> state

            LentaPayPaymentTypesEffect.SuccessSubscriptionDialog.Hide ->
                state.copy(successSubscriptionDialogIsShow = false)

            LentaPayPaymentTypesEffect.SuccessSubscriptionDialog.Show ->
                state.copy(successSubscriptionDialogIsShow = true)

            LentaPayPaymentTypesEffect.SPaySDK.Cancel,
            LentaPayPaymentTypesEffect.SPaySDK.Error,
            LentaPayPaymentTypesEffect.SPaySDK.Processing,
            LentaPayPaymentTypesEffect.SPaySDK.Success -> state
        }
}
