package com.torletor.platform.main.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.inappstory.sdk.InAppStoryManager
import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.composedViewModels
import com.torletor.platform.cart.pressBack
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.catalog.shown
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.platform.catalog.search.GoodsSearchFragment
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadState
import com.torletor.platform.cms.constructor.host.CmsHostViewModel
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetViewModel
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetViewModel
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetViewModel
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.semanticsNodes
import com.torletor.testing.startGateway
import gateway.server.GatewayCatalog
import gateway.server.GatewayServer
import gateway.server.GatewayStores
import gateway.server.reviews
import gateway.server.sessions
import java.math.BigDecimal
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.LentaApplication
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = HomeContentGatewayTest.App::class, instrumentedPackages = ["sandbox.HomeContentGatewayTest"])
class HomeContentGatewayTest {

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
    fun theHomeTabOpenedFromTheStartPageShowsThePageBlocksWithTheGoodsInStockAndStartsTheStoriesOfTheSessionsStoreScrollsBackToItsTopWhenTappedAgainItsLinksAndSearchOpenTheirScreensAndAnUnknownPageFails() {
        val cheddar = GatewayCatalog.goods.indexOfFirst { it.id == "1102" }
        GatewayCatalog.goods[cheddar] = GatewayCatalog.goods[cheddar].copy(regularPrice = BigDecimal("349.00"))
        server.reviews.add(1101, "79990001122", "Ann", 4, "Creamy")
        val home = openHomeFromTheStartPage()
        val host = home.viewModelStore["cms_host_vm:cms:1:null:null"] as CmsHostViewModel

        assertEquals(
            listOf(WidgetType.SEARCH, WidgetType.STORIES, WidgetType.PROMOCODE_CAROUSEL, WidgetType.BANNERS, WidgetType.LINKS, WidgetType.GOODS, WidgetType.GOODS, WidgetType.GOODS, WidgetType.RECOMMENDATION_FEED),
            host.state.value.structureEntry?.structure?.descriptors?.map { it.type },
        )
        val banners = waitFor {
            (home.composedViewModels<CmsBannersWidgetViewModel>().singleOrNull()?.viewStateFlow?.value
                as? CmsBaseWidgetViewState.Content)?.contentViewState
        }
        assertEquals(
            GatewayCatalog.categories.filter { it.parentId == null }.map { it.name },
            banners.items.map { it.name },
        )
        val dairy = waitFor {
            home.composedViewModels<GoodsWidgetViewModel<*, *, *, *>>().map { it.stateFlow.value }
                .firstOrNull { it.base.widgetInstanceId == CmsWidgetInstanceId("cms:GOODS:201") }?.goodsList()
        }
        assertEquals(
            GatewayCatalog.goodsIn(1).filter { it.stock > 0 }.map { it.id to it.name },
            dairy.map { it.goods.id to it.goods.name },
        )
        assertEquals(GatewayCatalog.goods("1001")!!.price, dairy.first().goods.prices.price.setScale(2))
        val cheese = dairy.map { it.goods }.filter { it.id == "1101" || it.id == "1102" }
        assertEquals(listOf("249" to "249", "279" to "349"), cheese.map { it.prices.price.toPlainString() to it.prices.priceRegular?.toPlainString() })
        assertEquals(listOf(4f to listOf("Cheese week"), 0f to listOf("Cheese week")), cheese.map { it.rating?.rate to it.badges.image.map { badge -> badge.title } })
        val stories = waitFor { home.composedViewModels<CmsStoriesWidgetViewModel>().singleOrNull() }
        val activity = home.requireActivity() as MainActivity
        fun page() = activity.semanticsNodes().firstOrNull { SemanticsActions.ScrollToIndex in it.config && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        fun scrolled() = page()?.config?.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.value?.invoke()
        val page = waitFor { page()?.takeIf { it.children.size > 1 } }
        checkNotNull(page.config[SemanticsActions.ScrollToIndex].action).invoke(page.children.size - 1)
        waitFor { scrolled()?.takeIf { it > 0f } }
        activity.click("home")
        waitFor { scrolled()?.takeIf { it == 0f } }
        waitFor { (home.composedViewModels<CmsStoriesWidgetViewModel>().single().viewStateFlow.value as? CmsBaseWidgetViewState.Content)?.contentViewState?.takeIf { it.isInitialised && !it.show } }
        assertEquals("main", stories.storiesListSession.storiesList?.feed)
        val store = GatewayStores.all.single { it.id == server.sessions.issued.single().storeId }
        assertEquals(listOf("store-${store.alias}"), InAppStoryManager.getInstance()?.tags)
        waitFor { home.drawn().takeIf { "MainStoriesContainer" !in it } }
        assertTrue(server.calls.toString(), "GET /v1/pages/types/1/widgets" in server.calls)
        assertTrue(server.calls.toString(), "GET /v1/pages/widgets/201" in server.calls)

        val fruit = GatewayCatalog.categories.last { it.parentId == null }
        activity.awaitDrawn(*GatewayCatalog.categories.filter { it.parentId == null }.map { it.name }.toTypedArray())
        activity.click(fruit.name)
        val listing = waitFor { activity.shown<GoodsListingFragment>()?.screenViewModel<GoodsListingViewModel>()?.stateFlow?.value?.takeIf { it.goodsItemsState.items != null } }
        assertEquals(GatewayCatalog.goodsIn(fruit.id).map { it.id }.sorted(), listing.goodsItemsState.items?.map { it.goods.id }?.sorted())
        activity.pressBack()
        waitFor { activity.semanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "SearchButton" } }
        activity.click("SearchButton")
        waitFor { activity.shown<GoodsSearchFragment>() }

        host.init(CmsPageQuery(typeId = 77), CmsPageKey("cms:77:null:null"))
        waitFor { host.state.value.takeIf { it.loadState == CmsConstructorHostLoadState.Error } }
        val error = host.state.value.error as ApiErrorNew
        assertEquals(ApiErrorNew.ErrorType.NOT_FOUND, error.errorType)
        assertEquals(404, error.httpCode)
        assertTrue(server.calls.toString(), "GET /v1/pages/types/77/widgets" in server.calls)
    }

    /** Starts the app, then leaves the start page for the home tab as its own navigation does. */
    private fun openHomeFromTheStartPage(): HomeFragment {
        // Frames run as the clock moves, so the app's endless animations don't hold the looper.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()
        waitFor { activity.takeIf { it.isSplashFinished && "Store on Central street" in it.window.decorView.drawn() } }
        activity.click("Store on Central street")
        val home = waitFor { activity.supportFragmentManager.allFragments().filterIsInstance<HomeFragment>().firstOrNull() }
        waitFor { home.takeIf { home.composedViewModels<HomeViewModel>().singleOrNull()?.stateFlow?.value?.cmsHostState?.isContentLoaded == true } }
        return home
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(120) {
            value()?.let { return it }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(250)
        }
        return checkNotNull(value()) { "Not reached; the server was sent ${server.calls}" }
    }

    companion object {
        lateinit var server: GatewayServer
    }
}
