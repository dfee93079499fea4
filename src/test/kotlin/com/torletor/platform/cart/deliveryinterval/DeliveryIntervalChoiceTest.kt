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
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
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

    private val models = mutableListOf<DeliveryIntervalModel>()
    private val logged = mutableListOf<Any?>()
    private val editRepository = DeliveryIntervalEditRepositoryImpl()
    private val arguments = DeliveryIntervalArguments(
        DeliveryIntervalArguments.Source.ORDER_STATUS, "addr-1", "i-1", "delivery", null, "o-7", null, false, false,
    )

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            answer(m.name, a) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun model(answer: NetworkResult<DeliveryIntervalLists, *>): DeliveryIntervalModel {
        val checkout = fake<CartCheckoutRepository> { name, _ ->
            if (name == "deliveryIntervalListForEditWithResult") answer else null
        }
        val logger = fake<LentaLogger> { name, a -> if (name == "logError") logged += a!!.firstOrNull { it is Throwable }; null }
        val middlewares = setOf(
            InitialMiddleware(arguments),
            MappingExternalEffectsMiddleware(editRepository, arguments, fake<TogglesRepository>()),
            ReadyMiddleware(editRepository, arguments),
            LoadIntervalsMiddleware(editRepository, checkout, arguments, logger),
        )
        @Suppress("UNCHECKED_CAST")
        return DeliveryIntervalModel(middlewares as Set<Nothing>, AppDispatchersImpl(), logger, arguments, false).also { models += it }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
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
    }
}
