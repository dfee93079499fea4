package com.torletor.platform.notifications.list

import android.content.ClipboardManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.notifications.createNotificationsFactory
import com.torletor.kmp.notifications.data.NotificationsHttpClients
import com.torletor.kmp.notifications.list.mvi.NotificationsEntrySource
import com.torletor.kmp.notifications.list.mvi.NotificationsListConfig
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsSection
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.PromocodeCache
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.analytics.additional.NotificationsSource
import com.torletor.platform.notifications.di.NotificationsDependencies
import com.torletor.platform.notifications.di.list.ContextStringGetter
import com.torletor.platform.notifications.di.list.NotificationsListFeature
import com.torletor.platform.notifications.list.entity.Notification
import com.torletor.platform.notifications.list.intent.NotificationsListIntent
import com.torletor.platform.notifications.list.middleware.NotificationsListPlatformMiddleware
import com.torletor.platform.notifications.list.middleware.NotificationsPermissionEducationPlatformMiddleware
import com.torletor.platform.notifications.list.middleware.notificationsSessionMiddleware
import com.torletor.platform.notifications.list.viewstate.NotificationsListStateToViewStateMapper
import com.torletor.platform.notifications.repository.NotificationsRepository
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.view.state.LifecycleState
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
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
import ru.talrolor.ui.cart.integration.CopiedPromocodeCacheImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationPromoCopyTest {

    private val scope = CoroutineScope(SupervisorJob())
    private val context = RuntimeEnvironment.getApplication()
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val copied = CopiedPromocodeCacheImpl()
    private val snackbars = CopyOnWriteArrayList<Any>()
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks) = NetworkResult.Answered(
            NetworkResponse(200, TreeMap(), """{"pages":1,"sections":[{"alias":"all","messages":[]}]}""".encodeToByteArray()),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun screen(): NotificationsListViewModel {
        val logger = stub<LentaLogger>()
        val router = Router(commands)
        val notificator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GlobalSnackbarNotificator::class.java)) { _, _, args ->
            snackbars += args[0]
        } as GlobalSnackbarNotificator
        val promocodeCache = object : PromocodeCache {
            override suspend fun isNeedToClearPromocode() = true
            override suspend fun setNeedToClearPromocode(value: Boolean) = Unit
        }
        val repository = NotificationsRepository(NotificationManagerCompat.from(context), clipboard)
        val arguments = NotificationsListArguments(NotificationsSource.PROFILE, SectionType.ALL)
        val actions = AndroidNotificationsPlatformActions(repository, logger, router, copied, promocodeCache, notificator, arguments, ContextStringGetter(context))
        val clients = NotificationsHttpClients(transport)
        val feature = createNotificationsFactory({ scope }, stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>())
            .createList(NotificationsListFeature(clients.list, clients.read, stub<NotificationsDependencies>()))
        val auth = object : AuthStatusDataSource {
            override val isAuthorizedFlow = MutableStateFlow(true)
            override fun isAuthorized() = true
        }
        val middlewares = setOf<Any>(
            NotificationsListPlatformMiddleware(actions, logger).middleware,
            notificationsSessionMiddleware(auth, notificator),
            NotificationsPermissionEducationPlatformMiddleware(router, repository::isNotificationEnabled, logger).middleware,
        )
        val model = feature.createModel(NotificationsListConfig(NotificationsEntrySource.PROFILE, NotificationsSection.ALL), middlewares as Set<(Flow<NotificationsListEffect>, Flow<*>) -> Flow<NotificationsListEffect>>)
        return NotificationsListViewModel(feature, model, NotificationsListStateToViewStateMapper(NotificationsListErrorFormatter(context)))
            .also { it.accept(NotificationsListIntent.LifecycleChanged(LifecycleState.CREATED)) }
    }

    private fun tap(action: Notification.ButtonAction, promo: String?, url: String?) {
        screen().accept(
            NotificationsListIntent.NotificationClicked(
                Notification("m1", "Sale", promo, "2026-12-01", false, "<p>-10%</p>", Notification.Button("Go", action, url)),
            ),
        )
        runBlocking { withTimeout(20_000) { while (snackbars.isEmpty() && commands.pendingCommands.isEmpty()) delay(10) }; delay(200) }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRedirectButtonCopiesItsPromoAndOpensTheLinkOrOpensSignIn() {
        tap(Notification.ButtonAction.REDIRECT, "MILK5", "https://shop.example/cat/milk-456")
        assertEquals("MILK5", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        val (snackbar, listing) = commands.pendingCommands.toList()
        assertEquals(NotificationsNavigationCommand.SnackBar.Success::class, snackbar::class)
        assertEquals("456", (listing as CatalogNavigationCommand.OpenGoodsListing).pageId)

        commands.pendingCommands.clear()
        tap(Notification.ButtonAction.REDIRECT, "IGNORED", "lentochka://auth")
        assertEquals(listOf(NotificationsNavigationCommand.OpenAuthEnterPhone()), commands.pendingCommands.toList())
        assertEquals("MILK5", copied.promocode)
        assertEquals(emptyList<Any>(), snackbars)
    }
}
