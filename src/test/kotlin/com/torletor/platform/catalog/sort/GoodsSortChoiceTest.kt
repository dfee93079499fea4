package com.torletor.platform.catalog.sort

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.catalog.sort.mvi.GoodsSortModel
import com.torletor.platform.catalog.sort.mvi.GoodsSortState
import com.torletor.platform.catalog.sort.mvi.middleware.ApplySortTypeMiddleware
import com.torletor.platform.catalog.sort.mvi.middleware.NavigationMiddleware
import com.torletor.platform.catalog.sort.mvi.middleware.ScreenOpenedAnalyticsMiddleware
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.SeenBeforeGoodsSortTypeLocalRepository
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.di.AppDispatchersImpl

private typealias Mw = (Flow<GoodsSortEffect>, Flow<GoodsSortState>) -> Flow<GoodsSortEffect>

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GoodsSortChoiceTest {

    private val catalog = CatalogGoodsSortTypeLocalRepository()
    private val seenBefore = SeenBeforeGoodsSortTypeLocalRepository()
    private val search = SearchGoodsSortTypeLocalRepository()
    private val myChoose = MyChooseGoodsSortTypeLocalRepository()
    private val action = ActionSortTypeLocalRepository()
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CatalogAnalytics::class.java)) { _, _, _ -> null } as CatalogAnalytics
    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val models = mutableListOf<GoodsSortModel>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    private fun open(source: GoodsSortArguments.SortSource, current: SortType): GoodsSortModel {
        val arguments = GoodsSortArguments(source, AddRemoveSource.CATALOG, current, null, null, null, null)
        @Suppress("UNCHECKED_CAST")
        val middlewares = setOf(
            ApplySortTypeMiddleware(catalog, seenBefore, search, myChoose, action, analytics, arguments),
            ScreenOpenedAnalyticsMiddleware(analytics, arguments),
            NavigationMiddleware(Router(buffer)),
        ) as Set<Mw>
        return GoodsSortModel(middlewares, AppDispatchersImpl(), stub(), arguments).also { models += it }
    }

    @Test
    fun aSortChosenInSearchOrRecentlySeenGoesToTheSortThatListingReads() {
        open(GoodsSortArguments.SortSource.SEARCH, SortType.SEARCH_POPULAR)
            .effect(GoodsSortEffect.NewSortTypeSelected(SortType.HIGHEST_FIRST))
        open(GoodsSortArguments.SortSource.SEEN_BEFORE, SortType.ORIGINAL)
            .effect(GoodsSortEffect.NewSortTypeSelected(SortType.RATING))

        assertEquals(SortType.HIGHEST_FIRST, search.selectedSortTypeFlow.value)
        assertEquals(SortType.RATING, seenBefore.selectedSortTypeFlow.value)
        assertEquals(SortType.INITIAL, catalog.selectedSortTypeFlow.value)
    }
}
