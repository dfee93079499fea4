package com.torletor.platform.cart.android.payment

import android.content.ContextWrapper
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.OpenSberbankMiddleware
import com.torletor.platform.cart.android.OpenYandexPayMiddleware
import com.torletor.platform.cart.android.payment.middleware.OpenSberbankAdapter
import com.torletor.platform.cart.android.payment.middleware.OpenYandexPayAdapter
import com.torletor.platform.cart.android.payment.reducer.PaymentReducer
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.payments.repository.SberbankPaymentsRepository
import com.torletor.platform.payments.repository.YandexPaymentsRepository
import com.torletor.testing.stub
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class PaymentReducerTest {

    private val oldCard = Bindings("b1", PaymentSystem.VISA, "4111 **** 1111", "Visa", "1")
    private val newCard = Bindings("b2", PaymentSystem.VISA, "4111 **** 2222", "Visa", "1")
    private val default = PaymentType.Exists.Visa("4111 **** 1111", "b1", "Visa", "1")
    private val added = PaymentType.Exists.Visa("4111 **** 2222", "b2", "Visa", "1")
    private val initial = PaymentState(PaymentState.DialogState(false, PaymentState.DialogType.SBERBANK))

    private fun loaded() = PaymentEffect.BindingsLoaded(
        currentBindings = listOf(oldCard, newCard),
        defaultPaymentType = default,
        payWithoutBinding = false,
        sberAvailable = false,
        sbpEnabled = true,
        isReadyForSPaySdk = false,
        isOfflinePayAvailable = true,
        paymentsActionList = emptyList(),
        yandexPayAvailable = true,
        paymentTypeNames = emptyMap(),
    )

    @Test
    fun aCardJustAddedStaysChosenWhenTheBindingsReload() {
        val chosen = PaymentReducer(PaymentEffect.Select(added, isDefault = false, isRepeatPayment = false), initial)
        val adding = PaymentReducer(PaymentEffect.LoadPaymentType.Start(fromAddCard = true), chosen)

        val state = PaymentReducer(loaded(), adding)

        assertEquals(added, state.selectedPaymentType)
        assertEquals(default, state.defaultPaymentMethod)
        assertEquals(listOf(oldCard, newCard), state.paymentTypes)
    }

    @Test
    fun withoutAnAddedCardTheReloadSelectsTheDefault() {
        val chosen = PaymentReducer(PaymentEffect.Select(added, isDefault = false, isRepeatPayment = false), initial)
        val reloading = PaymentReducer(PaymentEffect.LoadPaymentType.Start(), chosen)

        assertEquals(default, PaymentReducer(loaded(), reloading).selectedPaymentType)
    }

    @Test
    fun aFailedLoadStopsTheSpinnersAndKeepsTheError() {
        val error = IllegalStateException("offline")
        val state = PaymentReducer(
            PaymentEffect.LoadPaymentType.Error(error),
            PaymentReducer(PaymentEffect.LoadPaymentType.Start(), initial),
        )

        assertFalse(state.loading)
        assertFalse(state.paymentTypesLoading)
        assertSame(error, state.error)
    }

    @Test
    fun openingTheBanksOnlinePaymentOrYandexPayClosesTheSheet() {
        val middleware = OpenSberbankMiddleware(stub<SberbankPaymentsRepository>(), OpenSberbankAdapter())
        val open = PaymentEffect.NewPayment.BindingTaldaVel(ContextWrapper(null), "invoice-1", null)
        val yandexPay = OpenYandexPayMiddleware(stub<YandexPaymentsRepository>(), OpenYandexPayAdapter(), stub<LentaLogger>())
        val openYandexPay = PaymentEffect.NewPayment.BindingYandexPay("https://pay.example/1", null, null, null, null)

        val effects = runBlocking { middleware(flowOf(open), emptyFlow()).toList() }
        val yandexPayEffects = runBlocking { yandexPay(flowOf(openYandexPay), emptyFlow()).toList() }

        assertEquals(listOf(PaymentEffect.OpenOrCloseBottomSheet(isOpen = false)), effects)
        assertEquals(listOf(PaymentEffect.OpenOrCloseBottomSheet(isOpen = false)), yandexPayEffects)
    }
}
