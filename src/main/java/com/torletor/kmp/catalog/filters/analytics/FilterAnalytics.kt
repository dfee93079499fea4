/*
 * Builds analytics events for filter screens: one when a filter is shown and one when values are
 * selected. Both start from shared context parameters (source, up to three category levels and an
 * optional banner) and add the filter name only when it is non-null. The select event also appends
 * parameters derived from the chosen filters.
 */
package com.torletor.kmp.catalog.filters.analytics

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.catalog.domain.analytics.selectedFiltersEntries
import com.torletor.kmp.catalog.domain.analytics.selectedFiltersParams
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.filters.FilterAnalyticsContext

private const val SOURCE = "source"

private const val CATEGORY_LEVEL = "category_level_"

private const val CATEGORY_ID_LEVEL = "category_id_level_"

private const val BANNER_ID = "banner_id"

private const val FILTER_NAME = "filter_name"

internal object FilterAnalytics {

    fun show(context: FilterAnalyticsContext, filterName: String?): AnalyticsEvent = AnalyticsEvent(
        name = "filter_show",
        params = context.params() + (filterName?.let { mapOf(FILTER_NAME to AnalyticsValue.Text(it)) } ?: emptyMap()),
    )

    fun select(context: FilterAnalyticsContext, selectedFilters: List<Filter>, filterName: String?): AnalyticsEvent {
        val selectedParams = selectedFilters.selectedFiltersEntries()
            .selectedFiltersParams()
            .mapValues { (_, value) -> AnalyticsValue.Text(value) }
        return AnalyticsEvent(
            name = "filter_select",
            params = context.params() +
                (filterName?.let { mapOf(FILTER_NAME to AnalyticsValue.Text(it)) } ?: emptyMap()) +
                selectedParams,
        )
    }
}

private fun FilterAnalyticsContext.params(): Map<String, AnalyticsValue> = buildMap {
    put(SOURCE, AnalyticsValue.Text(source.analyticsName))
    // Levels are numbered by list position and not compacted. With only levels 1 and 3 set, the
    // keys are category_level_1, category_id_level_1, category_level_3 and category_id_level_3.
    listOf(categoryLevel1, categoryLevel2, categoryLevel3).forEachIndexed { index, category ->
        val level = index + 1
        if (category != null) {
            put(CATEGORY_LEVEL + level, AnalyticsValue.Text(category.name))
            put(CATEGORY_ID_LEVEL + level, AnalyticsValue.Text(category.id))
        }
    }
    bannerId?.let { put(BANNER_ID, AnalyticsValue.Text(it)) }
}
