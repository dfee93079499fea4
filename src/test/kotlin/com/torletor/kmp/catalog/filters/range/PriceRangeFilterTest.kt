package com.torletor.kmp.catalog.filters.range

import com.torletor.kmp.catalog.domain.analytics.FilterSource
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.catalog.domain.filter.FilterRequestType
import com.torletor.kmp.catalog.filters.FilterAnalyticsContext
import com.torletor.kmp.catalog.filters.list.mvi.FilterListConfig
import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import com.torletor.kmp.catalog.filters.list.reducer.FilterListReducer
import com.torletor.kmp.catalog.filters.range.middleware.rangeFilterApplyMiddleware
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterEffect
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterState
import com.torletor.kmp.catalog.filters.range.reducer.RangeFilterReducer
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceRangeFilterTest {

    private val price = Filter.Range("price", "Price", 0f, 1000f, 0f, 1000f)
    private val brand = Filter.Checkbox("brand", "Brand", true)
    private val opened = RangeFilterState(price, listOf(brand), FilterAnalyticsContext(FilterSource.CATALOG), 0f, 1000f, 0, 0)

    private fun done(state: RangeFilterState) = runBlocking {
        rangeFilterApplyMiddleware()(flowOf(RangeFilterEffect.Done), flowOf(state)).toList()
    }

    @Test
    fun aTypedPriceRangeIsAppliedFirstAmongTheFilters() {
        val typed = listOf(RangeFilterEffect.FromConfirmed("1 50,5"), RangeFilterEffect.ToConfirmed("900"))
            .fold(opened) { state, effect -> RangeFilterReducer(effect, state) }

        val chosen = listOf(price.copy(selectedMin = 150.5f, selectedMax = 900f), brand)
        assertEquals(
            listOf(RangeFilterEffect.Analytics.Selected(chosen), RangeFilterEffect.Result.Applied(chosen), RangeFilterEffect.Navigation.Dismiss),
            done(typed),
        )
    }

    @Test
    fun boundsClampEachOtherAndAFullRangeIsAReset() {
        val low = RangeFilterReducer(RangeFilterEffect.ToConfirmed("300"), opened)
        val high = RangeFilterReducer(RangeFilterEffect.FromConfirmed("5000"), low)
        assertEquals(300f, high.from)
        assertEquals(1000f, RangeFilterReducer(RangeFilterEffect.ToConfirmed("abc"), high).to)

        val reset = RangeFilterReducer(RangeFilterEffect.Reset, high)
        assertEquals(listOf(RangeFilterEffect.Analytics.Selected(listOf(brand)), RangeFilterEffect.Navigation.Dismiss), done(reset))
        val appliedBefore = reset.copy(applied = listOf(price.copy(selectedMax = 300f), brand))
        assertEquals(RangeFilterEffect.Result.Applied(listOf(brand)), done(appliedBefore)[1])
    }

    @Test
    fun aDraggedPriceRangeInTheFilterListSnapsToWholeSteps() {
        val config = FilterListConfig(listOf(price, brand), FilterContext(FilterRequestType.CATALOG), FilterAnalyticsContext(FilterSource.CATALOG), emptySet())
        val list = FilterListState(config, listOf(price, brand), emptySet(), 0, false)

        val dragged = FilterListReducer(FilterListEffect.RangeChanged("price", 120.4f, 879.6f), list)
        assertEquals(listOf(price.copy(selectedMin = 120f, selectedMax = 880f), brand), dragged.filters)
    }
}
