/*
 * Computes the next payment screen state from the previous state and one effect, returning either
 * a copy or the same instance. Dialog effects go to DialogReducer and save-method effects go to
 * SaveMethodReducer; every other case is handled inline. Start effects raise the loading or
 * removing flags, and the matching Success, Error and Failure effects lower them. BindingsLoaded
 * does the main work: it filters the bindings, picks the default method and decides whether the
 * current selection survives, using the fromAddCard flag stored earlier.
 */
package com.torletor.platform.cart.android.payment.reducer

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.hasYandexPayRecurrentBinding
import com.torletor.platform.cart.entity.payment.withoutYandexPayAction
import com.torletor.platform.cart.entity.payment.withoutYandexPayRecurrentBindings

internal object PaymentReducer : (PaymentEffect, PaymentState) -> PaymentState {
    /**
     * Any effect subtype not matched below falls to the final else and leaves state unchanged.
     */
    override fun invoke(effect: PaymentEffect, state: PaymentState): PaymentState = when (effect) {
        is PaymentEffect.Navigation.OpenSbpForm -> state.copy(isSbpFormOpened = true)

        is PaymentEffect.NewPayment.BindingTaldaVel,
        is PaymentEffect.NewPayment.BindingYandexPay,
        PaymentEffect.NewPayment.Add.Card,
        PaymentEffect.NewPayment.Add.TaldaVel,
        PaymentEffect.NewPayment.Add.Sbp,
        PaymentEffect.NewPayment.Add.YandexPay,
        PaymentEffect.NewPayment.PayWithoutBinding,
        is PaymentEffect.SideEffect.OpenSberbank -> state.copy(loading = false)

        // TaldaVel SDK results leave state unchanged in this reducer.
        PaymentEffect.SPaySDK.Cancel,
        PaymentEffect.SPaySDK.Error,
        PaymentEffect.SPaySDK.Success -> state

        // Setting fromAddCard lets the next BindingsLoaded keep the user's selection. A later
        // LoadPaymentType.Start overwrites this flag with its own value.
        PaymentEffect.NewPayment.Success -> state.copy(loading = false, fromAddCard = true)
        PaymentEffect.NewPayment.Error,
        is PaymentEffect.PaymentBinding.Failure -> state.copy(loading = false)

        // Binding success also ends the payment types loading. The failure branch above clears
        // only loading.
        PaymentEffect.PaymentBinding.Success -> state.copy(loading = false, paymentTypesLoading = false)

        is PaymentEffect.BindingsLoaded -> {
            // This is the selection before the reload. It may be null, and null never counts as an
            // existing binding below.
            val currentPaymentType = state.selectedPaymentType

            // When Yandex Pay is unavailable, the list goes through
            // withoutYandexPayRecurrentBindings. All later checks in this branch and the stored
            // paymentTypes use this filtered list.
            val bindings = effect.currentBindings.let {
                if (effect.yandexPayAvailable) it else it.withoutYandexPayRecurrentBindings()
            }

            // An Exists selection survives only if a binding with the same bindingId is still
            // listed. An Offline selection survives if any binding has an offline payment system.
            // Any other type yields false.
            val isBindingExists = when (currentPaymentType) {
                is PaymentType.Exists -> bindings.any {
                    it.bindingId == currentPaymentType.bindingId
                }

                is PaymentType.Offline -> bindings.any {
                    it.paymentSystem.isOffline()
                }

                else -> false
            }

            // After adding a card the chosen method is kept if it still exists and differs from the default one
            val keepSelected = state.fromAddCard &&
                    currentPaymentType != null &&
                    (currentPaymentType as? PaymentType.Exists)?.bindingId !=
                    (state.defaultPaymentMethod as? PaymentType.Exists)?.bindingId &&
                    isBindingExists

            val defaultPaymentType = effect.defaultPaymentType
            // A Yandex Pay default that cannot be used now is replaced by the first binding, in
            // list order, that passes the hasYandexPayRecurrentBinding filter, wrapped with
            // createBindingPayment. If none passes, the default becomes null. Otherwise the
            // incoming default, possibly null, is used as is.
            val newDefaultPaymentType =
                if (defaultPaymentType != null &&
                    defaultPaymentType.isYandexPay &&
                    !effect.yandexPayAvailable
                ) {
                    val recurrentYandexPay =
                        bindings.firstOrNull { !it.hasYandexPayRecurrentBinding() }

                    recurrentYandexPay?.let { PaymentType.createBindingPayment(it) }
                } else {
                    defaultPaymentType
                }

            state.copy(
                paymentTypes = bindings,
                paymentTypeNames = effect.paymentTypeNames,
                defaultPaymentMethod = newDefaultPaymentType,
                payWithoutBinding = effect.payWithoutBinding == true,
                isReadyForSPay = effect.isReadyForSPaySdk,
                paymentsActionList = effect.paymentsActionList.let {
                    // The action list gets the same Yandex Pay filtering as the bindings.
                    if (effect.yandexPayAvailable) it else it.withoutYandexPayAction()
                },
                selectedPaymentType = when {
                    // Example: fromAddCard is true, the selected binding is B, the old default is
                    // A, and B is still listed. Then B stays selected. If B equals A or was
                    // dropped, the selection becomes the new default.
                    keepSelected -> currentPaymentType

                    currentPaymentType?.isYandexPay == true && !effect.yandexPayAvailable -> newDefaultPaymentType

                    else -> newDefaultPaymentType
                },
                sbpEnabled = effect.sbpEnabled,
                sberAvailable = effect.sberAvailable,
                yandexPayAvailable = effect.yandexPayAvailable,
                isOfflinePayAvailable = effect.isOfflinePayAvailable
            )
        }

        is PaymentEffect.Select -> state.copy(
            selectedPaymentType = effect.paymentType
        )

        is PaymentEffect.EditState -> state.copy(
            editStateWithoutOrder = effect.isEdit
        )

        is PaymentEffect.Dialog -> DialogReducer(effect, state)

        is PaymentEffect.SbpPromo.SbpBannerClose -> state.copy(isSbpBannerVisible = false)

        is PaymentEffect.LoadPaymentType.Error -> state.copy(
            loading = false,
            error = effect.error,
            paymentTypesLoading = false
        )

        is PaymentEffect.RemovePaymentType.Error -> state.copy(
            isRemoving = false
        )

        is PaymentEffect.OnResume,
        is PaymentEffect.Navigation -> state

        is PaymentEffect.LoadPaymentType.Start -> state.copy(
            loading = effect.isLoading,
            paymentTypesLoading = true,
            fromAddCard = effect.fromAddCard
        )

        is PaymentEffect.RemovePaymentType.Start -> state.copy(
            isRemoving = true
        )

        is PaymentEffect.SaveMethod -> SaveMethodReducer(effect, state)

        is PaymentEffect.LoadPaymentType.Success -> state.copy(
            loading = false,
            error = null,
            paymentTypesLoading = false,
            isReadyForSPay = effect.isReadyForSPaySdk,
            isPickup = effect.isPickup,
            sbpEnabled = effect.sbpEnabled,
            sberAvailable = effect.sberAvailable,
            payWithoutBinding = effect.isPayWithoutBindingAvailable,
            isOfflinePayAvailable = effect.isOfflinePayAvailable
        )

        is PaymentEffect.RemovePaymentType.SelectedPaymentType -> state.copy(
            selectedPaymentType = effect.paymentType
        )

        is PaymentEffect.RemovePaymentType.Success -> state.copy(
            editStateWithoutOrder = if (effect.bindings.isNotEmpty()) {
                // Edit mode keeps its value while bindings remain. It is switched off once the
                // list is empty.
                state.editStateWithoutOrder
            } else {
                false
            },
            isRemoving = false
        )

        is PaymentEffect.DeliveryTypeFetched -> {
            // Only isPickup is taken from the delivery type.
            state.copy(isPickup = effect.deliveryType.isPickup)
        }

        is PaymentEffect.OpenOrCloseBottomSheet -> state.copy(isPaymentBottomSheetOpen = effect.isOpen)

        is PaymentEffect.RemoveDialogShow -> state.copy(
            isShowRemovePaymentDialog = effect.isNeedShow
        )

        is PaymentEffect.WrongPaymentType -> state.copy(
            paymentTypes = effect.bindingsList,
        )

        else -> state
    }
}
