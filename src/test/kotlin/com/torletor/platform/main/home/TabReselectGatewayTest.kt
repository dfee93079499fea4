package com.torletor.platform.main.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.testing.click
import com.torletor.testing.semanticsNodes
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.TabReselectGatewayTest"])
class TabReselectGatewayTest {

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun tappingTheHomeTabAgainScrollsTheHomePageBackToItsTop() {
        val activity = startMainActivity()
        activity.awaitDrawn("Store on Central street")
        activity.click("Store on Central street")
        fun page() = activity.semanticsNodes().firstOrNull { SemanticsActions.ScrollToIndex in it.config && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        fun scrolled() = page()?.config?.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.value?.invoke()
        val home = awaitApp { page()?.takeIf { it.children.size > 1 } }

        checkNotNull(home.config[SemanticsActions.ScrollToIndex].action).invoke(home.children.size - 1)
        awaitApp { scrolled()?.takeIf { it > 0f } }
        activity.click("home")
        awaitApp { scrolled()?.takeIf { it == 0f } }
    }
}
