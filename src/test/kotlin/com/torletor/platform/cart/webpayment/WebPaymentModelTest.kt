package com.torletor.platform.cart.webpayment

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect
import com.torletor.platform.cart.webpayment.mvi.WebPaymentModel
import com.torletor.platform.cart.webpayment.mvi.WebPaymentState
import com.torletor.testing.cancelAndWait
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WebPaymentModelTest {

    private val models = mutableListOf<WebPaymentModel>()
    private val errors = mutableListOf<Any?>()
    private val logger = object : LentaLogger {
        override fun logError(
            throwable: Throwable, screen: Screens?, type: ErrorType?, tag: String?,
            owningTeam: ErrorOwningTeam, message: String?, isSentryErrors: Boolean, isHttpError: Boolean,
        ) {
            errors += throwable
        }

        override fun logError(
            responseError: BaseNetworkError?, responseScreen: Screens?, responseType: ErrorType?,
            responseTag: String?, owningTeam: ErrorOwningTeam, throwable: Throwable?,
        ) {
            errors += responseError
        }

        override fun logWarning(tag: String, message: String, t: Throwable?) {
            errors += t
        }

        override fun logDebug(tag: String, message: String) = Unit
        override fun logWafError(message: String) = Unit
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun cardFormPagesReachTheStoreInOrder() {
        val model = WebPaymentModel(emptySet(), AppDispatchersImpl(), logger).also { models += it }

        assertEquals(WebPaymentState(isLoading = true, firstPageStartMilliseconds = 0L), model.stateFlow.value)
        model.effect(WebPaymentEffect.PageStarted("https://pay.test/form", 1000L))
        model.effect(WebPaymentEffect.PageStarted("https://pay.test/3ds", 2500L))
        model.effect(WebPaymentEffect.Loaded(3000L))

        assertEquals(WebPaymentState(isLoading = false, firstPageStartMilliseconds = 1000L), model.stateFlow.value)
        assertEquals(emptyList<Any?>(), errors)
    }
}
