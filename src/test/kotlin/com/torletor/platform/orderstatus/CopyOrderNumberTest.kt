package com.torletor.platform.orderstatus

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.common.repository.CopyOrderStatusRepository
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.middleware.CopyOrderIdMiddleware
import com.torletor.platform.orderstatus.mvi.middleware.OrderStatusSnackbarMiddleware
import com.torletor.testing.stub
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CopyOrderNumberTest {

    @Test
    fun copyingTheOrderNumberPutsItOnTheClipboardAndConfirmsWithASnackbar() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val shown = mutableListOf<GlobalSnackbar>()
        val notificator = object : GlobalSnackbarNotificator by stub() {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload?) { shown += snackbar }
        }
        val state = flowOf(OrderStatusState("order-5"))

        val effects = CopyOrderIdMiddleware(stub(), CopyOrderStatusRepository(clipboard))(flowOf(OrderStatusEffect.CopyOrderId), state).toList()
        OrderStatusSnackbarMiddleware(notificator, CartErrorTextFormatter(app), "")(flowOf(*effects.toTypedArray()), state).toList()

        assertEquals("order-5", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(listOf<OrderStatusEffect>(OrderStatusEffect.ClipboardCopySuccess), effects)
        assertEquals(listOf<GlobalSnackbar>(CartGlobalSnackbar.StatusBlockClipboardCopy), shown)
    }
}
