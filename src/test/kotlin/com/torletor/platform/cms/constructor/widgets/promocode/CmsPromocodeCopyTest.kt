package com.torletor.platform.cms.constructor.widgets.promocode

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.torletor.platform.cms.constructor.core.notifications.CmsConstructorGlobalSnackBar
import com.torletor.platform.cms.constructor.widgets.promocode.android.middleware.AndroidPromocodeClipboard
import com.torletor.platform.cms.constructor.widgets.promocode.android.middleware.AndroidPromocodeCopiedNotifier
import com.torletor.platform.cms.constructor.widgets.promocode.middleware.ClipboardMiddleware
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.testing.stub
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.ui.cart.integration.CopiedPromocodeCacheImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmsPromocodeCopyTest {

    @Test
    fun copyingTheHomePromocodeFillsTheClipboardAndTheCartsPromocodeThenResetsTheButton() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val shown = mutableListOf<GlobalSnackbar>()
        val notificator = object : GlobalSnackbarNotificator by stub() {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: AppErrorDiagnosticsPayload?) { shown += snackbar }
        }
        val cartPromocode = CopiedPromocodeCacheImpl()

        val effects = ClipboardMiddleware(AndroidPromocodeClipboard(app), AndroidPromocodeCopiedNotifier(app, notificator), cartPromocode)(
            flowOf(CmsPromocodeWidgetEffect.Clipboard.CopyRequested("SPRING25", 2)), emptyFlow<Any>(),
        ).toList()

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SPRING25", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("SPRING25", cartPromocode.promocode)
        assertEquals(
            listOf(
                CmsPromocodeWidgetEffect.Clipboard.Copied("SPRING25"),
                CmsPromocodeWidgetEffect.Analytics.Copy("SPRING25", 2),
                CmsPromocodeWidgetEffect.Clipboard.Reset,
            ),
            effects,
        )
        assertTrue(shown.toString(), (shown.single() as CmsConstructorGlobalSnackBar.Success).text.contains("SPRING25"))
    }
}
