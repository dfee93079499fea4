package com.torletor.platform.cart.order.cancel.content

import android.app.Application
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mapper.OrderCancelStateToViewStateMapper
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect.OrderCancelEditSource.REASON_SUBTITLE
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelInteractor
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderCancelReasonSubtitleTest {

    private val tooLate = Order.CancellationReason(1, "Не подходит время доставки", isDefault = false)
    private val forgot = Order.CancellationReason(2, "Забыл что-то положить", isDefault = false)
    private val effects = mutableListOf<OrderCancelEffect>()

    private fun state() = OrderCancelState(
        orderStateCode = OrderStateCode.ACCEPTED_PLANNED,
        cancellationReasonList = listOf(tooLate, forgot),
        selectedReasonId = null,
        comment = OrderCancelState.Comment("", 0),
        isOrderCanceling = false,
        bottomSheetDataState = OrderCancelState.BottomSheetDataState.WRITE_COMMENT,
        isBottomSheetShown = false,
        isAlertShown = false,
        orderDeliveryData = OrderCancelState.OrderDeliveryData("delivery", null, 7L, null),
        supportsOrderEditing = true,
        expReasonForCancellationEnabled = true,
        supportsOrderCancellationReasonExp = true,
        orderEditingSource = null,
    )

    private fun tapSubtitles(state: OrderCancelState) {
        val arguments = OrderCancelArguments("order-9", state.cancellationReasonList, null, 2, emptyList(), BigDecimal.TEN, null, true, "delivery", 7L, null, null, "i-1", false)
        val interactor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderCancelInteractor::class.java)) { _, m, a ->
            when (m.name) {
                "effect" -> effects += a[0] as OrderCancelEffect
                "getStateFlow" -> return@newProxyInstance MutableStateFlow(state)
            }
            null
        } as OrderCancelInteractor
        val mapper = OrderCancelStateToViewStateMapper(RuntimeEnvironment.getApplication(), arguments)
        val model = OrderCancelViewModel(interactor, mapper)
        val viewState = mapper(state)
        viewState.reasons.forEach { reason ->
            reason.subtitleAction?.let { OrderCancelScreenContentLambda26(it, viewState, model)() }
        }
    }

    @Test
    fun aTimeReasonOpensTheDeliveryIntervalsAndAForgottenItemReasonChecksTheOrderForEditing() {
        tapSubtitles(state())

        assertEquals(
            listOf(OrderCancelEffect.Navigation.OpenDeliveryIntervals(REASON_SUBTITLE), OrderCancelEffect.CheckIfCanEditOrder(REASON_SUBTITLE)),
            effects,
        )
    }
}
