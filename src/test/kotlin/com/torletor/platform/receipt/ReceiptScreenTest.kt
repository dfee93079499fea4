package com.torletor.platform.receipt

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.receipt.DefaultReceiptFeature
import com.torletor.kmp.receipt.data.ReceiptType
import com.torletor.kmp.receipt.mvi.ReceiptConfig
import com.torletor.platform.receipt.intent.ReceiptIntent
import com.torletor.platform.receipt.viewstate.ReceiptStateToViewStateMapper
import com.torletor.platform.receipt.viewstate.ReceiptViewState
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.icemobile.lenta.prod.R

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptScreenTest {

    private val features = SupervisorJob()
    private val models = mutableListOf<ReceiptViewModel>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.viewModelScope.cancelAndWait() }
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aReceiptThatFailsOfflineShowsTheNoConnectionErrorUntilItIsReloaded() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = ReceiptViewModel(
            DefaultReceiptFeature(stub<LentaLogger>(), Dispatchers.Main + features),
            ReceiptConfig("https://receipts.test/1", ReceiptType.PAYMENT, "2026-12-10 10:00"),
            emptySet(),
            ReceiptStateToViewStateMapper(context),
        ).also { models += it }
        fun stateWhen(done: (ReceiptViewState) -> Boolean) =
            runBlocking { withTimeout(20_000) { viewModel.uiState.first(done) } }

        viewModel.accept(ReceiptIntent.LoadedError(-2))
        val failed = stateWhen { it.showsError }
        assertEquals(context.getString(R.string.lp_core_error_android_error_no_connection_title), failed.errorTitle)
        assertFalse(failed.showsPage)
        assertFalse(failed.isDownloadButtonVisible)

        viewModel.accept(ReceiptIntent.Load)
        viewModel.accept(ReceiptIntent.Loaded)
        val loaded = stateWhen { !it.showsError && !it.isLoading }
        assertTrue(loaded.showsPage)
        assertTrue(loaded.isDownloadButtonVisible)
    }
}
