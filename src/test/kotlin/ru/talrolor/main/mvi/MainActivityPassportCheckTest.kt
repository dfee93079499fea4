package ru.talrolor.main.mvi

import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.LentaLogger
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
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
class MainActivityPassportCheckTest {

    private val logger = stub<LentaLogger>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theStartWaitsForThePassportAndAFailedCheckCanBeRetried() {
        val model = MainActivityModel(emptySet(), AppDispatchersImpl(), logger)
        assertEquals(MainActivityState(), model.stateFlow.value)

        model.effect(MainActivityEffect.CheckPassportFailed(InternetError.SOCKET_TIMEOUT))
        assertEquals(MainActivityState(isPassportCheckFailed = true, passportCheckError = InternetError.SOCKET_TIMEOUT), model.stateFlow.value)

        model.effect(MainActivityEffect.RetryPassportCheck)
        model.effect(MainActivityEffect.Lifecycle.OnStart)
        assertEquals(MainActivityState(), model.stateFlow.value)

        model.effect(MainActivityEffect.CheckPassportReady)
        assertEquals(MainActivityState(isPassportReady = true), model.stateFlow.value)
        model.cancelAndWait()
    }
}
