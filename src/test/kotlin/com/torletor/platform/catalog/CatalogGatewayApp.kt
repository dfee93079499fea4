package com.torletor.platform.catalog

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.startGateway
import gateway.server.GatewayServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.LentaApplication
import ru.talrolor.main.MainActivity

/** The app started against the gateway stand-in, as AppStartTest starts it. */
class CatalogGatewayApp : LentaApplication() {
    override fun onCreate() {
        FakeAndroidKeyStore.install()
        server = startGateway(this)
        super.onCreate()
    }

    companion object {
        lateinit var server: GatewayServer
    }
}

/** A test of a screen opened in the app started against the gateway; each looks only at the calls sent during it. */
abstract class CatalogGatewayTest {
    val server: GatewayServer get() = CatalogGatewayApp.server

    @Before
    fun forgetStartCalls() {
        server.calls.clear()
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }
}

/**
 * Runs the main looper until [value] gives something: [fast] times moving its clock 200 ms every 50 ms (80 s of its clock
 * unless told), then, on a slow machine, a frame at a time every 250 ms, for work off the main thread to come back and be
 * drawn, up to 480 times in all.
 */
fun <T : Any> awaitApp(fast: Int = 400, value: () -> T?): T {
    repeat(480) { round ->
        value()?.let { return it }
        val early = round < fast
        ShadowLooper.idleMainLooper(if (early) 200L else 16L, TimeUnit.MILLISECONDS)
        Thread.sleep(if (early) 50L else 250L)
    }
    return value() ?: throw AssertionError("timed out")
}

/** MainActivity, visible, once its start page shows, with [deeplink] then opened through the app's own navigator. */
fun openDeeplink(deeplink: String): MainActivity = startMainActivity().apply { openLink(deeplink) }

inline fun <reified F : Fragment> MainActivity.shown(): F? =
    supportFragmentManager.allFragments().filterIsInstance<F>().firstOrNull { it.view != null }

/** The screen's view model, made by the fragment's own factory as its screen content would first read it. */
inline fun <reified V> Fragment.screenViewModel(): V =
    (javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).value as V

/** Clicks the first clickable node that this view's screen draws with [text], once it is drawn. */
fun View.clickOn(text: String) {
    val node = awaitApp {
        composeRoots().onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
    }
    checkNotNull(node.config[SemanticsActions.OnClick].action).invoke()
}

private fun View.composeRoots(): List<ViewRootForTest> =
    listOfNotNull(this as? ViewRootForTest) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composeRoots() } }).orEmpty()
