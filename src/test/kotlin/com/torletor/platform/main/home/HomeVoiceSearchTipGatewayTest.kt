package com.torletor.platform.main.home

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.composedViewModels
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.shown
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetViewModel
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.HomeVoiceSearchTipGatewayTest"])
class HomeVoiceSearchTipGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theHomeOffersANewUserTheVoiceSearchTipAndNotAgainOnceItIsClosed() {
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("catalog_ai_search_endpoint_enabled", "true").commit()
        val activity = startMainActivity()
        activity.awaitDrawn("Store on Central street")
        activity.click("Store on Central street")
        val home = awaitApp { activity.shown<HomeFragment>()?.takeIf { it.searchLoaded() }?.composedViewModels<HomeViewModel>()?.singleOrNull()?.takeIf { it.stateFlow.value.isShownOnBoardingVoiceSearchAi } }
        activity.click("home")
        activity.awaitDrawn(TIP, "Lp main onboarding voice search ai body")

        val tip = activity.semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == TIP } == true }
        checkNotNull(checkNotNull(tip.parent).children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action).invoke()
        awaitApp { activity.drawnTexts().takeIf { TIP !in it } }
        activity.click("catalog")
        awaitApp { activity.shown<GoodsCategoriesFragment>() }
        activity.click("home")
        // The search widget loads again, and the home list may come back standing past it: the home then draws the sticky search bar.
        awaitApp { activity.shown<HomeFragment>()?.drawn()?.takeIf { "SearchButton" in it || "mainSearchSticky" in it } }
        assertFalse(home.stateFlow.value.isShownOnBoardingVoiceSearchAi)
    }

    /**
     * Whether the home's search widget has loaded. Until then it takes no height, and the home list, when it opens or
     * scrolls to the top, stands past it (as it stands past any widget of no height at its top), so the voice button
     * that the tip points at is not drawn.
     */
    private fun HomeFragment.searchLoaded() =
        composedViewModels<CmsSearchWidgetViewModel>().any { it.viewStateFlow.value is CmsBaseWidgetViewState.Content }

    private companion object {
        const val TIP = "Lp main onboarding voice search ai title"
    }
}
