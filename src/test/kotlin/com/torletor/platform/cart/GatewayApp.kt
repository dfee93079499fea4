package com.torletor.platform.cart

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cart.di.CartDependencies
import com.torletor.platform.cart.di.`DaggerCartComponent$CartComponentImpl`
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.drawnTexts
import com.torletor.testing.startGateway
import gateway.server.GatewayServer
import gateway.server.carts
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.LentaApplication
import ru.talrolor.main.MainActivity
import ru.talrolor.navigation.deeplinks.DeeplinkData

/** The app, started against the gateway stand-in. */
class GatewayApp : LentaApplication() {
    lateinit var server: GatewayServer

    override fun onCreate() {
        FakeAndroidKeyStore.install()
        server = startGateway(this)
        super.onCreate()
    }

    /** The cart feature's dependencies, as the app's Dagger graph built them. */
    val cart: CartDependencies
        get() = (get(CartApi::class.java) as `DaggerCartComponent$CartComponentImpl`).cartDependenciesProvider.get() as CartDependencies
}

/** Runs the main looper until [done], for up to about 40 s. */
fun awaitApp(done: () -> Boolean) {
    var waited = 0
    while (!done() && waited++ < 40) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Thread.sleep(250)
    }
    ShadowLooper.idleMainLooper()
    assertTrue("timed out", done())
}

/**
 * Starts the launcher activity, visible so that its screens are composed and drawn, and waits for its
 * start page, whose cart button has loaded. The choreographer is paused first: its frames then run only
 * as the looper's clock moves, so endless animations (the loading shimmer) don't spin the looper.
 */
fun startMainActivity(): MainActivity {
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get().also { activity ->
        awaitApp { activity.isSplashFinished && activity.viewModelOf<StartPageFragment, StartPageViewModel>()?.let { !it.stateFlow.value.navigationButtonsState.isLoading } == true }
    }
}

/** Opens [deeplink] through the app's own navigator, as a tapped link is opened. */
fun MainActivity.openLink(deeplink: String) = navigator.navigateByDeeplink(DeeplinkData(Uri.parse(deeplink)))

/** Runs the main looper until the window shows each of [texts], and gives all the texts it shows then. */
fun MainActivity.awaitDrawn(vararg texts: String): List<String> {
    runCatching { awaitApp { drawnTexts().containsAll(texts.asList()) } }
    return drawnTexts().also { assertTrue("shown: $it", it.containsAll(texts.asList())) }
}

/** The session token of the app's cart calls. */
val GatewayServer.appSession: String get() = checkNotNull(carts.lastSession)

/**
 * Makes [lines] the cart the server holds for the app's session, lets the start page look the cart up
 * again, and opens the cart screen from its cart button.
 */
fun MainActivity.openCartWith(server: GatewayServer, lines: Map<String, Int>): CartFinishViewModel {
    server.carts.clear(server.appSession)
    lines.forEach { (id, quantity) -> server.carts.change(server.appSession, id) { quantity } }
    val startPage = checkNotNull(viewModelOf<StartPageFragment, StartPageViewModel>())
    startPage.effect(StartPageEffect.NavigationButtons.GetInfo)
    awaitApp { startPage.stateFlow.value.navigationButtonsState.basket.positionsCount == lines.size }
    startPage.effect(StartPageEffect.Navigation.ToBasket)
    awaitApp { viewModelOf<CartFinishFragment, CartFinishViewModel>() != null }
    return checkNotNull(viewModelOf<CartFinishFragment, CartFinishViewModel>())
}

inline fun <reified F : Fragment, reified V : ViewModel> FragmentActivity.viewModelOf(): V? =
    supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<F>().firstOrNull()?.let { ViewModelProvider(it)[V::class.java] }
