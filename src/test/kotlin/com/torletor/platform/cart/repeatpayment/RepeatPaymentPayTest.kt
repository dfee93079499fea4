package com.torletor.platform.cart.repeatpayment

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.PaymentRepository
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.PayWithoutBindingMiddleware
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderLookup
import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.PayWithoutBindingMiddlewareAdapter
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class RepeatPaymentPayTest {

    private val calls = mutableListOf<String>()
    private val refused = ApiErrorNew(code = "PAYMENT_TYPE", message = "Payment type cannot be changed")

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            answer(m.name, a) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun order(paymentUrl: String, code: OrderStatusCode): Order {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val order = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, Order::class.java) as Order
        Order::class.java.getDeclaredField("paymentUrl").apply { isAccessible = true }.set(order, paymentUrl)
        Order::class.java.getDeclaredField("status").apply { isAccessible = true }.set(order, OrderStatus(code, ""))
        return order
    }

    private fun pay(
        change: NetworkResult<Unit, BaseNetworkError>,
        lookup: NetworkResult<OrderLookup, BaseNetworkError>,
    ): List<PaymentEffect> = runBlocking {
        val payments = fake<PaymentRepository> { name, a -> calls += "$name ${a!!.take(3)}"; change }
        val orders = fake<OrderRepository> { name, a -> calls += "$name ${a!![0]}"; lookup }
        val middleware = PayWithoutBindingMiddleware<PaymentEffect, PaymentState>(
            PaymentArguments(PaymentMode.Order("o-5", BigDecimal.TEN), PaymentStartScreen.PROFILE, isRepeatPayment = true),
            orders, stub<PaymentAvailableRepository>(), payments, { "Payment" }, fake<CartAnalytics>(), fake<LentaLogger>(),
            PayWithoutBindingMiddlewareAdapter(),
        )
        middleware(flowOf(PaymentEffect.OrderPayments.Start, PaymentEffect.NewPayment.PayWithoutBinding), emptyFlow()).toList()
    }

    @Test
    fun payingAgainSwitchesTheOrderToWebPaymentAndOpensItsPaymentPage() {
        val effects = pay(
            NetworkResult.Success(Unit, null),
            NetworkResult.Success(OrderLookup(listOf(order("https://pay.test/o-5", OrderStatusCode.ACCEPTED)), null), null),
        )

        assertEquals(listOf("orderPaymentTypeChange [o-5, , 2]", "orderLookup o-5"), calls)
        assertEquals(
            listOf(PaymentEffect.Navigation.PayWithoutBinding("Payment", "https://pay.test/o-5", "o-5", "ACCEPTED")),
            effects,
        )
    }

    @Test
    fun aRefusedSwitchReportsTheFailureAndLeavesTheScreen() {
        val effects = pay(
            NetworkResult.Error(null, refused, null, null),
            NetworkResult.Success(OrderLookup(listOf(order("https://pay.test/o-5", OrderStatusCode.ACCEPTED)), null), null),
        )

        assertEquals(PaymentEffect.PaymentBinding.Failure(refused), effects[0])
        assertEquals(PaymentEffect.Navigation.Back, effects[1])
        assertEquals(listOf("orderPaymentTypeChange [o-5, , 2]"), calls)
    }

    @Test
    fun aFailedOrderLookupEndsInAPaymentError() {
        val effects = pay(NetworkResult.Success(Unit, null), NetworkResult.Error(null, refused, null, null))

        assertEquals(listOf(PaymentEffect.PaymentBinding.Failure(refused), PaymentEffect.NewPayment.Error), effects)
    }
}
