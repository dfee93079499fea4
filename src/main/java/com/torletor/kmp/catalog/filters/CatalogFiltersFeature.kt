package com.torletor.kmp.catalog.filters

import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesConfig
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesModel
import com.torletor.kmp.catalog.filters.list.mvi.FilterListConfig
import com.torletor.kmp.catalog.filters.list.mvi.FilterListModel
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterConfig
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterModel
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterConfig
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterModel

/**
 * Entry point for creating the models of the catalog filters stack.
 */
interface CatalogFiltersFeature {
    /**
     * Every factory takes a toggle set of any element type beside its config.
     */
    fun createList(config: FilterListConfig, toggles: Set<*>): FilterListModel
    fun createValues(config: ValuesFilterConfig, toggles: Set<*>): ValuesFilterModel
    fun createRange(config: RangeFilterConfig, toggles: Set<*>): RangeFilterModel
    fun createAllValues(config: AllValuesConfig, toggles: Set<*>): AllValuesModel
    fun close()
}
