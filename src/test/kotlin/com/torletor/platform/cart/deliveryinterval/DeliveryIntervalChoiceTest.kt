package com.torletor.platform.cart.deliveryinterval

import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalModel
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.InitialMiddleware
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.LoadIntervalsMiddleware
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.MappingExternalEffectsMiddleware
import com.torletor.platform.cart.deliveryinterval.mvi.middleware.ReadyMiddleware
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.middleware.DeliveryIntervalEffectsMiddleware
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.LifecycleState
import com.torletor.testing.cancelAndWait
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DeliveryIntervalChoiceTest {

    private val requested = mutableListOf<String>()
    private val logged = mutableListOf<Any?>()
    private val editRepository = DeliveryIntervalEditRepositoryImpl()
    private val arguments = DeliveryIntervalArguments(
        DeliveryIntervalArguments.Source.ORDER_STATUS, "addr-1", "i-1", "delivery", null, "o-7", null, false, false,
    )

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            answer(m.name, a) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun interval(id: String, hour: Int) = Date(1_780_000_000_000L + hour * 3_600_000L).let { from ->
        DeliveryInterval(false, id, from, "", false, from, "$hour:00", from, "", TimeZone.getDefault(), BigDecimal.ONE,
            null, null, null, null, false, null, null, null, "", false)
    }

    private fun model(answer: NetworkResult<DeliveryIntervalLists, *>): DeliveryIntervalModel {
        val checkout = fake<CartCheckoutRepository> { name, a ->
            if (name == "deliveryIntervalListForEditWithResult") answer.also { requested += a!![0] as String } else null
        }
        val logger = fake<LentaLogger> { name, a -> if (name == "logError") logged += a!!.firstOrNull { it is Throwable }; null }
        val middlewares = setOf(
            InitialMiddleware(arguments),
            MappingExternalEffectsMiddleware(editRepository, arguments, fake<TogglesRepository>()),
            ReadyMiddleware(editRepository, arguments),
            LoadIntervalsMiddleware(editRepository, checkout, arguments, logger),
        )
        @Suppress("UNCHECKED_CAST")
        return DeliveryIntervalModel(middlewares as Set<Nothing>, AppDispatchersImpl(), logger, arguments, false)
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theIntervalsOfTheOrderLoadAndTheChosenOneIsHandedToTheOrderStatus() = runBlocking {
        val lists = DeliveryIntervalLists(listOf(interval("i-1", 1), interval("i-2", 3)), emptyList(), emptyList(), emptyList(), emptyList())
        val model = model(NetworkResult.Success<DeliveryIntervalLists, InternetError>(lists, null))

        model.effect(DeliveryIntervalEffect.LoadIntervals)
        val loaded = withTimeout(20_000) { model.stateFlow.first { it.selectedDay != null } }
        assertEquals(listOf("o-7"), requested)
        assertEquals("i-1", loaded.selectedIntervalId)
        assertEquals(listOf("i-1", "i-2"), loaded.availableIntervals[loaded.selectedDay]?.map { it.deliveryInterval.id })

        model.effect(DeliveryIntervalEffect.IntervalSelect("i-2"))
        model.effect(DeliveryIntervalEffect.Ready)
        val orderStatus = DeliveryIntervalEffectsMiddleware(OrderStatusArguments("o-7"), editRepository)
        val applied = withTimeout(20_000) {
            orderStatus(flowOf(OrderStatusEffect.LifecycleChanged(LifecycleState.RESUMED)), emptyFlow()).first()
        }
        assertEquals(OrderStatusEffect.DeliveryIntervals.Apply(lists.deliveryIntervalList[1]), applied)
        assertEquals(emptyList<Any?>(), logged)
        model.cancelAndWait()
    }

    @Test
    fun aFailedLoadIsLoggedAndShownAsAFullscreenError() = runBlocking {
        val failure = java.io.IOException("offline")
        val model = model(NetworkResult.Error<DeliveryIntervalLists, InternetError>(null, InternetError.CONNECT, failure, null))

        model.effect(DeliveryIntervalEffect.LoadIntervals)
        val failed = withTimeout(20_000) { model.stateFlow.first { !it.isIntervalsLoading } }

        assertEquals(failure, failed.fullscreenError)
        assertEquals(listOf<Any?>(failure), logged)
        assertNull(editRepository.consumeIntervalResultFor(DeliveryIntervalArguments.Source.ORDER_STATUS, "o-7"))
        model.cancelAndWait()
    }
}
