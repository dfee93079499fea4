/*
 * Converts shared-module catalog and my-choice types into their platform counterparts: filters,
 * sort orders, listing errors and tabs. Each conversion is a when with no else branch, so adding a
 * new constant or filter subtype on the shared side stops compilation until it is mapped here.
 */
package com.torletor.platform.mychoice.mapper

import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.catalog.service.listing.GoodsListingError
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.FilterType
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.mychoice.TabName

/**
 * Picks the platform filter class from the shared subtype. Constructor argument order differs: the
 * checkbox takes the name before the type, while the others take the type first. Multi-checkbox
 * values are copied one by one with their id, value, total and selected flag, and an empty input
 * list gives an empty result.
 */
fun List<Filter>.toPlatform(): ArrayList<com.torletor.platform.goods.entity.filters.Filter> = map { filter ->
    when (filter) {
        is Filter.Checkbox -> CheckboxFilter(filter.key, filter.name, FilterType.CHECKBOX, filter.selected)
        is Filter.MultiCheckbox -> MultiCheckboxFilter(filter.key, FilterType.MULTICHECKBOX, filter.name, filter.values.map { MultiCheckboxFilter.MultiCheckboxValue(it.id, it.value, it.total, it.selected) })
        is Filter.Range -> RangeFilter(filter.key, FilterType.RANGE, filter.name, filter.min, filter.max, filter.selectedMin, filter.selectedMax)
    }
} as ArrayList<com.torletor.platform.goods.entity.filters.Filter>

/**
 * Name-for-name mapping: each shared sort constant becomes the platform constant with the same
 * name, for example RATING to RATING.
 */
fun SortType.toPlatform(): com.torletor.platform.goods.entity.filters.SortType = when(this) {
    SortType.INITIAL -> com.torletor.platform.goods.entity.filters.SortType.INITIAL
    SortType.CATEGORY_POPULAR -> com.torletor.platform.goods.entity.filters.SortType.CATEGORY_POPULAR
    SortType.SEARCH_POPULAR -> com.torletor.platform.goods.entity.filters.SortType.SEARCH_POPULAR
    SortType.LAST_STANDARD -> com.torletor.platform.goods.entity.filters.SortType.LAST_STANDARD
    SortType.ALPHABETIC -> com.torletor.platform.goods.entity.filters.SortType.ALPHABETIC
    SortType.LOWEST_FIRST -> com.torletor.platform.goods.entity.filters.SortType.LOWEST_FIRST
    SortType.HIGHEST_FIRST -> com.torletor.platform.goods.entity.filters.SortType.HIGHEST_FIRST
    SortType.ORIGINAL -> com.torletor.platform.goods.entity.filters.SortType.ORIGINAL
    SortType.DISCOUNT_FIRST -> com.torletor.platform.goods.entity.filters.SortType.DISCOUNT_FIRST
    SortType.RATING -> com.torletor.platform.goods.entity.filters.SortType.RATING
    SortType.PURCHASE -> com.torletor.platform.goods.entity.filters.SortType.PURCHASE
}

/**
 * Folds listing failures into internet error kinds; TIMEOUT becomes SOCKET_TIMEOUT and WAF becomes
 * WAF_BAN.
 */
fun GoodsListingError.toInternetError(): InternetError = when (this) {
    GoodsListingError.NO_CONNECTION -> InternetError.CONNECT
    GoodsListingError.UNKNOWN -> InternetError.OTHER
    GoodsListingError.TIMEOUT -> InternetError.SOCKET_TIMEOUT
    GoodsListingError.WAF -> InternetError.WAF_BAN
    GoodsListingError.SERIALIZATION -> InternetError.SERIALIZATION
    // HTTP shares OTHER with UNKNOWN, so callers cannot tell these two failures apart after
    // conversion.
    GoodsListingError.HTTP -> InternetError.OTHER
}

/**
 * Each shared tab maps to the TabName of the same name.
 */
fun MyChoiceTab.toPlatform() = when (this) {
    MyChoiceTab.FAVORITES -> TabName.FAVORITES
    MyChoiceTab.ALREADY_BOUGHT -> TabName.ALREADY_BOUGHT
}
