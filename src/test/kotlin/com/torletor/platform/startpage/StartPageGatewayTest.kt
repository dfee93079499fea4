package com.torletor.platform.startpage

import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.startGateway
import gateway.server.GatewayServer
import gateway.server.GatewayStores
import gateway.server.sessions
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.LentaApplication
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = StartPageGatewayTest.App::class, instrumentedPackages = ["sandbox.StartPageGatewayTest"])
class StartPageGatewayTest {

    class App : LentaApplication() {
        override fun onCreate() {
            FakeAndroidKeyStore.install()
            server = startGateway(this)
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aGuestGetsASessionFromTheServerAndTheStartPageShowsAndChangesTheModeTheServerKeepsForIt() {
        val viewModel = startPage()
        val started = viewModel.stateFlow.value

        val session = server.sessions.issued.single()
        assertTrue("GET /v1/delivery/mode" in session.calls)
        assertEquals(DeliveryType.pickup, started.deliveryType)
        assertEquals(listOf(GatewayStores.all.first().id), started.addressState.userStores?.map { it.id })
        assertEquals(false, started.addressState.isDeliveryAvailable)

        val store = GatewayStores.all.last()
        viewModel.effect(StartPageEffect.SetDeliveryData(null, DeliveryType.shop, store.id, clickedIAmInShopButton = false, autodetection = true))
        waitFor(viewModel) { it.deliveryType == DeliveryType.shop && it.addressState.userStores?.map { s -> s.id } == listOf(store.id) }
        assertEquals("shop" to store.id, session.type to session.storeId)
        assertTrue(session.calls.indexOf("POST /v1/delivery/mode") < session.calls.lastIndexOf("GET /v1/delivery/mode"))
    }

    private fun startPage(): StartPageViewModel {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().get()
        var viewModel: StartPageViewModel? = null
        repeat(80) {
            viewModel = viewModel ?: activity.supportFragmentManager.fragments.filterIsInstance<StartPageFragment>()
                .firstOrNull { it.view != null }?.let { ViewModelProvider(it)[StartPageViewModel::class.java] }
            if (viewModel?.stateFlow?.value?.addressState?.isLoading == false) return viewModel!!
            idle()
        }
        throw AssertionError("The start page did not load: ${server.calls}")
    }

    private fun waitFor(viewModel: StartPageViewModel, done: (StartPageState) -> Boolean) {
        repeat(40) { if (done(viewModel.stateFlow.value)) return else idle() }
        throw AssertionError("Not reached: ${viewModel.stateFlow.value}; calls ${server.calls}")
    }

    private fun idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Thread.sleep(250)
    }

    companion object {
        lateinit var server: GatewayServer
    }
}
