package com.torletor.platform.available.discounts

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.available.discounts.mvi.AnalyticsMiddleware
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoEffect
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoMiddleware
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoModel
import com.torletor.platform.available.discounts.mvi.GetUserOrderStatisticMiddleware
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.availableDiscounts.AvailableDiscountsSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpNewOfferNewUser
import com.torletor.platform.user.CachedUserRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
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
import ru.talrolor.ui.main.integration.AvailableDiscountsRepositoryImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AvailableDiscountsInfoLoadTest {

    private val models = mutableListOf<AvailableDiscountsInfoModel>()
    private val repository = AvailableDiscountsRepositoryImpl()
    private val analytics = mutableListOf<String>()
    private val loggedError = CompletableDeferred<Throwable>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, method, args ->
        if (method.name == "logError" && args?.firstOrNull() is Throwable) loggedError.complete(args[0] as Throwable)
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val analyticsProxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AvailableDiscountsAnalytics::class.java)) { _, method, args ->
        analytics += "${method.name}(${args?.joinToString()})"
        null
    } as AvailableDiscountsAnalytics
    private val auth = object : AuthStatusDataSource by stub<AuthStatusDataSource>() {
        override fun isAuthorized(): Boolean = throw IllegalStateException("session lost")
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    private fun model() = AvailableDiscountsInfoModel(
        setOf(
            AvailableDiscountsInfoMiddleware(repository),
            GetUserOrderStatisticMiddleware(logger, stub<TogglesRepository>(), auth, stub<CachedUserRepository>()),
            AnalyticsMiddleware(analyticsProxy),
        ),
        AppDispatchersImpl(), logger, ExpNewOfferNewUser.TEST_A,
    ).also { models += it }

    @Test
    fun aFailedStatisticLookupIsLoggedAndNeitherReportedNorApplied() {
        val model = model()
        model.effect(AvailableDiscountsInfoEffect.OrdersStatistic.Get(AvailableDiscountsSource.CART, isCart = true))
        val error = runBlocking { withTimeout(20_000) { loggedError.await() } }
        val state = runBlocking { withTimeout(20_000) { model.stateFlow.first { it.isCart } } }

        assertEquals("session lost", error.message)
        assertNull(state.newPromoOverrideData)
        assertEquals(emptyList<String>(), analytics)
    }
}
