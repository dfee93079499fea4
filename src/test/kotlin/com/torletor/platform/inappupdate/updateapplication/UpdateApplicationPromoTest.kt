package com.torletor.platform.inappupdate.updateapplication

import android.content.ClipboardManager
import android.content.Context
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.inappupdate.InAppUpdateFactoryLambda
import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationData
import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationConfig
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState
import com.torletor.kmp.mvi.Middleware
import com.torletor.platform.inappupdate.InAppUpdateCommand
import com.torletor.platform.inappupdate.InAppUpdateGlobalSnackbar
import com.torletor.platform.inappupdate.updateapplication.middleware.updateApplicationClipboardMiddleware
import com.torletor.platform.inappupdate.updateapplication.middleware.updateApplicationNavigationMiddleware
import com.torletor.platform.inappupdate.updateapplication.viewstate.UpdateApplicationStateToViewStateMapper
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class UpdateApplicationPromoTest {

    private val scope = CoroutineScope(SupervisorJob())
    private val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val snackbars = CopyOnWriteArrayList<Any>()
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }

    @Suppress("UNCHECKED_CAST")
    private fun screen(promocode: String?): UpdateApplicationViewModel {
        val feature = InAppUpdateFactoryLambda({ scope }, stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>()).create()
        val notificator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GlobalSnackbarNotificator::class.java)) { _, _, args ->
            snackbars += args[0]
        } as GlobalSnackbarNotificator
        val data = UpdateApplicationData("9.1", "https://store.example/app", "google", "New version", "Update now", true, null, "77", "Update", "")
        val model = feature.createUpdateApplication(
            UpdateApplicationConfig(UpdateApplicationType.Soft, data, promocode),
            setOf(updateApplicationNavigationMiddleware(Router(commands)), updateApplicationClipboardMiddleware(clipboard, notificator)) as Set<Middleware<UpdateApplicationEffect, UpdateApplicationState>>,
        )
        return UpdateApplicationViewModel(feature, model, UpdateApplicationStateToViewStateMapper())
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun withoutAPromocodeNothingIsCopiedAndCloseGoesBack() {
        val screen = screen(null)
        screen.model.effect(UpdateApplicationEffect.CopyPromo.Start)
        screen.model.effect(UpdateApplicationEffect.Navigation.Back)
        runBlocking { withTimeout(20_000) { while (commands.pendingCommands.isEmpty()) delay(10) }; delay(100) }

        assertEquals(listOf(InAppUpdateCommand.Back), commands.pendingCommands.toList())
        assertEquals(emptyList<Any>(), snackbars)
        assertEquals(false, screen.uiState.value.isPromocodeCopied)
        assertEquals(null, clipboard.primaryClip)
    }
}
