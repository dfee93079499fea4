package com.torletor.platform.enable.notifications

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.notifications.createNotificationsFactory
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationAnalyticSource
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationEffect
import com.torletor.platform.enable.notifications.middleware.EnablePermissionEducationPlatformMiddleware
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class EnableNotificationsTest {

    private val scope = CoroutineScope(SupervisorJob())
    @Volatile private var enabled = false
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }

    private fun screen(): EnableViewModel {
        val feature = createNotificationsFactory({ scope }, stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>())
            .createEnable()
        val middleware = EnablePermissionEducationPlatformMiddleware(Router(commands), "ru.shop.app", { enabled }, stub<LentaLogger>())
        val screen = EnableViewModel(feature, feature.createModel(PermissionEducationAnalyticSource.SETTINGS, setOf(middleware.middleware)))
        screen.model.effect(PermissionEducationEffect.LifecycleResumed)
        runBlocking { withTimeout(20_000) { screen.uiState.first { it.isEducationVisible } } }
        return screen
    }

    private fun awaitCommands(count: Int) = runBlocking {
        withTimeout(20_000) { while (commands.pendingCommands.size < count) delay(10) }
        delay(100)
        commands.pendingCommands.toList()
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun returningWithNotificationsStillOffKeepsTheScreenUntilItIsClosed() {
        val screen = screen()
        screen.model.effect(PermissionEducationEffect.SettingsCtaPressed)
        awaitCommands(1)
        screen.model.effect(PermissionEducationEffect.LifecycleResumed)
        runBlocking { delay(300) }
        assertEquals(1, commands.pendingCommands.size)
        assertEquals(true, screen.uiState.value.isEducationVisible)

        screen.model.effect(PermissionEducationEffect.CloseIconPressed)
        assertEquals(EnableNotificationsCommand.Back, awaitCommands(2)[1])
    }
}
