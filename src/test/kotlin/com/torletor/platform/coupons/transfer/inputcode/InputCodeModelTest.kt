package com.torletor.platform.coupons.transfer.inputcode

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.coupons.transfer.InputCodeArguments
import com.torletor.platform.coupons.transfer.inputcode.InputCodeState.LoadingState
import com.torletor.platform.coupons.transfer.inputcode.middleware.VerificationCodeSmsMiddleware
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.util.Date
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
class InputCodeModelTest {

    private val models = mutableListOf<InputCodeModel>()
    private fun model() = InputCodeModel(
        effects = setOf(VerificationCodeSmsMiddleware()),
        dispatchers = AppDispatchersImpl(),
        logger = stub<LentaLogger>(),
        arguments = InputCodeArguments("coupon-1", "GIFT", "+70000000001", "+70000000002", "Gift", Date(), null),
        date = Date(),
    ).also { models += it }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun smsWithSixDigitsFillsTheCodeAndAShorterOneIsRejected() {
        val model = model()

        model.effect(InputCodeEffect.CodeInput.CouponGiftCodeSms("Code 12-34-56 to receive the coupon"))
        assertEquals("123456", model.stateFlow.value.code)

        model.effect(InputCodeEffect.CodeInput.CouponGiftCodeSms("Code 123"))
        assertEquals("", model.stateFlow.value.code)
        assertEquals(LoadingState.NOT_LOADING, model.stateFlow.value.loadingState)
    }
}
