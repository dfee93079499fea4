package com.torletor.platform.orderstatus

import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.resolveCartBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments.Source
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepositoryImpl
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditState
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.middleware.orderedit.SendOrderEditMiddleware
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderIntervalEditTest {

    private val sent = mutableListOf<List<Any?>>()
    private val opened = mutableListOf<Command>()
    private val intervals = DeliveryIntervalEditRepositoryImpl()
    private val router = Router(
        CommandBuffer(CompositeNavigator(setOf(object : Navigator {
            override fun canExecute(command: Command) = true
            override fun execute(command: Command) { opened += command }
        })), stub<LentaLogger>()) { it() }.apply { attach() },
    )

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            answer(m.name, a) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun interval(id: String) = Date(1_780_000_000_000L).let { at ->
        DeliveryInterval(false, id, at, "1 June", false, at, "", at, "", TimeZone.getDefault(), BigDecimal.ONE,
            null, null, null, null, false, null, null, null, "", false)
    }

    private val order: Order = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null).let { unsafe ->
        (unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, Order::class.java) as Order).also { o ->
            mapOf("id" to "o-7", "orderBuyerNote" to "", "deliveryTypeId" to "", "deliveryType" to "delivery", "deliveryTimeFrom" to Date(0), "deliveryTimeTo" to Date(0))
                .forEach { (name, value) -> Order::class.java.getDeclaredField(name).apply { isAccessible = true }.set(o, value) }
        }
    }

    private fun edit(chosen: DeliveryInterval, answer: NetworkResult<Order, *>): List<OrderStatusEffect> = runBlocking {
        val editOrders = fake<EditOrderRepository> { name, a -> if (name == "orderEditWithResult") answer.also { sent += a!!.take(7) } else null }
        val middleware = SendOrderEditMiddleware(
            intervals, stub(), editOrders, fake(), fake(), fake(), router, fake(),
            fake<BrandConfigProvider> { name, _ -> if (name == "cart") resolveCartBrandConfig(ApplicationType.LENTA) else null },
        )
        val state = OrderStatusState("o-7", order = order, selectDeliveryInterval = interval("i-1"))
        middleware(flowOf(OrderStatusEffect.DeliveryIntervals.Apply(chosen)), flowOf(state)).toList()
    }

    @Test
    fun theSameIntervalSendsNothing() {
        val effects = edit(interval("i-1"), NetworkResult.Success<Order, InternetError>(order, null))

        assertEquals(emptyList<Any>(), sent)
        assertEquals(OrderStatusEffect.BottomSheet.State(false), effects.last())
    }

    @Test
    fun anOrderAlreadyBeingCollectedOpensTheCollectScreenAndReportsTheSaveError() {
        val refused = ServerException(ServerError(8129, null, "collecting", null, null))
        edit(interval("i-9"), NetworkResult.Error<Order, InternetError>(null, InternetError.OTHER, refused, null))

        assertEquals(listOf(CartCommand.ShowStartCollectOrder(), CartCommand.Back), opened)
        assertEquals(DeliveryIntervalEditState.SaveError(refused, true, Source.ORDER_STATUS, "o-7"), intervals.editState.value)
    }
}
