/*
 * Declares one factory for the four catalog filter models: list, values, range and all-values.
 * Each create method takes that model's config and a set of Middleware typed to the same effect
 * and state pair, so a middleware built for one model cannot be passed to another. close sits
 * beside them and takes no arguments.
 */
package com.torletor.kmp.catalog.filters

import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesConfig
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesEffect
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesModel
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesState
import com.torletor.kmp.catalog.filters.list.mvi.FilterListConfig
import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListModel
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterConfig
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterEffect
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterModel
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterState
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterConfig
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterModel
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterState
import com.torletor.kmp.mvi.Middleware

/**
 * Entry point for creating the models of the catalog filters stack.
 */
interface CatalogFiltersFeature {
    /**
     * Middlewares must match FilterListEffect and FilterListState; as a Set, the same middleware
     * instance is held at most once.
     */
    fun createList(config: FilterListConfig, middlewares: Set<Middleware<FilterListEffect, FilterListState>>): FilterListModel
    fun createValues(config: ValuesFilterConfig, middlewares: Set<Middleware<ValuesFilterEffect, ValuesFilterState>>): ValuesFilterModel
    fun createRange(config: RangeFilterConfig, middlewares: Set<Middleware<RangeFilterEffect, RangeFilterState>>): RangeFilterModel
    fun createAllValues(config: AllValuesConfig, middlewares: Set<Middleware<AllValuesEffect, AllValuesState>>): AllValuesModel
    /**
     * Takes no model or config, so it applies to the feature as a whole rather than to one created
     * model.
     */
    fun close()
}
