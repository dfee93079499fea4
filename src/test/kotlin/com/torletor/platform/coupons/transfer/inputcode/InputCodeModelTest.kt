package com.torletor.platform.coupons.transfer.inputcode

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.coupons.transfer.InputCodeArguments
import com.torletor.platform.coupons.transfer.inputcode.InputCodeState.LoadingState
import com.torletor.platform.coupons.transfer.inputcode.middleware.VerificationCodeSmsMiddleware
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.talrolor.di.AppDispatchersImpl
import java.util.Date

@OptIn(ExperimentalCoroutinesApi::class)
class InputCodeModelTest {

    private val logger = object : LentaLogger {
        override fun logError(
            throwable: Throwable, screen: Screens?, type: ErrorType?, tag: String?,
            owningTeam: ErrorOwningTeam, message: String?, isSentryErrors: Boolean, isHttpError: Boolean,
        ) = Unit

        override fun logError(
            responseError: BaseNetworkError?, responseScreen: Screens?, responseType: ErrorType?,
            responseTag: String?, owningTeam: ErrorOwningTeam, throwable: Throwable?,
        ) = Unit

        override fun logWarning(tag: String, message: String, t: Throwable?) = Unit
        override fun logDebug(tag: String, message: String) = Unit
        override fun logWafError(message: String) = Unit
    }

    private fun model() = InputCodeModel(
        effects = setOf(VerificationCodeSmsMiddleware()),
        dispatchers = AppDispatchersImpl(),
        logger = logger,
        arguments = InputCodeArguments("coupon-1", "GIFT", "+70000000001", "+70000000002", "Gift", Date(), null),
        date = Date(),
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun smsWithSixDigitsFillsTheCodeAndAShorterOneIsRejected() {
        val model = model()

        model.effect(InputCodeEffect.CodeInput.CouponGiftCodeSms("Code 12-34-56 to receive the coupon"))
        assertEquals("123456", model.stateFlow.value.code)

        model.effect(InputCodeEffect.CodeInput.CouponGiftCodeSms("Code 123"))
        assertEquals("", model.stateFlow.value.code)
        assertEquals(LoadingState.NOT_LOADING, model.stateFlow.value.loadingState)
        model.cancel()
    }

    @Test
    fun sendingTheCodeLoadsUntilTheTransferSucceeds() {
        val model = model()

        model.effect(InputCodeEffect.CodeInput.Set("654321"))
        model.effect(InputCodeEffect.CodeInput.Send())
        assertEquals(LoadingState.SEND_CODE, model.stateFlow.value.loadingState)
        assertNull(model.stateFlow.value.code)
        assertFalse(model.stateFlow.value.isSuccessDialogVisible)

        model.effect(InputCodeEffect.CodeInput.Success)
        assertEquals(LoadingState.NOT_LOADING, model.stateFlow.value.loadingState)
        assertTrue(model.stateFlow.value.isSuccessDialogVisible)
        model.cancel()
    }
}
