package com.torletor.platform.catalog.sort

import android.app.Application
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.sort.mvi.GoodsSortModel
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoodsSortTitlesTest {

    private val models = mutableListOf<GoodsSortModel>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    private fun titles(source: GoodsSortArguments.SortSource, current: SortType, fromPurchases: Boolean): List<Pair<SortType, String>> {
        val context = RuntimeEnvironment.getApplication()
        val arguments = GoodsSortArguments(source, AddRemoveSource.CATALOG, current, null, null, null, null, fromPurchases)
        val model = GoodsSortModel(emptySet(), AppDispatchersImpl(), stub(), arguments).also { models += it }
        return GoodsSortStateToViewStateMapper(context)(model.stateFlow.value).buttonsViewState.map { it.sortType to it.name }
    }

    @Test
    fun eachSortButtonOfTheRecentlySeenSheetIsTitledByItsOwnSort() {
        val context = RuntimeEnvironment.getApplication()
        val expected = listOf(
            SortType.ORIGINAL to R.string.lp_catalog_sort_seen_before,
            SortType.CATEGORY_POPULAR to R.string.lp_catalog_sort_popular,
            SortType.PURCHASE to R.string.lp_catalog_sort_last_standard,
            SortType.LOWEST_FIRST to R.string.lp_catalog_sort_lowest_first,
            SortType.HIGHEST_FIRST to R.string.lp_catalog_sort_highest_first,
            SortType.DISCOUNT_FIRST to R.string.lp_catalog_sort_discount_first,
            SortType.RATING to R.string.lp_catalog_sort_rating,
        ).map { (type, res) -> type to context.getString(res) }

        assertEquals(expected, titles(GoodsSortArguments.SortSource.SEEN_BEFORE, SortType.ORIGINAL, fromPurchases = true))
    }

    @Test
    fun theCatalogSheetShowsPopularityFirstWithoutTheRecentlySeenOrPurchaseButtons() {
        val context = RuntimeEnvironment.getApplication()
        val shown = titles(GoodsSortArguments.SortSource.CATALOG, SortType.SEARCH_POPULAR, fromPurchases = false)

        assertEquals(
            listOf(SortType.CATEGORY_POPULAR, SortType.LOWEST_FIRST, SortType.HIGHEST_FIRST, SortType.DISCOUNT_FIRST, SortType.RATING),
            shown.map { it.first },
        )
        assertEquals(context.getString(R.string.lp_catalog_sort_popular), shown.first().second)
    }
}
