/*
 * Maps goods filters and sort types to the one-click panel's display models. toOneClickFilters
 * removes duplicate keys and sends each filter through toViewState, which picks a private builder
 * by filter subtype. Each builder shortens the display name with formatName and keeps the raw name
 * as originalName. getSortName turns a sort type into a label. All text comes from string
 * resources through the given Context.
 */
@file:JvmName("FiltersOneClickPanelViewStateKt")

package com.torletor.platform.listing.android.filtersoneclick

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.SortType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Dispatches on the runtime subtype to the matching private builder.
 */
fun toViewState(
    filter: Filter,
    context: Context
): FilterOneClick = when (filter) {
    is CheckboxFilter -> filter.toViewState(context)
    is MultiCheckboxFilter -> filter.toViewState(context)
    is RangeFilter -> filter.toViewState(context)
    else -> throw NoWhenBranchMatchedException()
}

private fun CheckboxFilter.toViewState(
    context: Context
): SingleFilterOneClick {
    val name = this.name
    // The shortened name is shown, while originalName keeps the untouched one.
    val formatName = formatName(context, name)
    return SingleFilterOneClick(
        key = key,
        name = formatName,
        originalName = name,
        selected = selected
    )
}

private fun MultiCheckboxFilter.toViewState(
    context: Context
): MultiFilterOneClick {
    val name = this.name
    val formatName = formatName(context, name)
    return MultiFilterOneClick(
        key = this.key,
        name = formatName,
        originalName = name,
        selectedCount = this.values.filter(MultiCheckboxFilter.MultiCheckboxValue::selected).size
    )
}

private fun RangeFilter.toViewState(
    context: Context
): RangeFilterOneClick {
    val name = this.name
    val formatName = formatName(context, name)
    // Selected once either bound leaves its limit: with min 0, max 1000, selectedMin 0 and
    // selectedMax 500, the max differs, so this is true.
    val isSelected = selectedMin != min || selectedMax != max
    // The informer text is set to the currency unit string alone.
    val unit = context.getString(R.string.lp_core_listing_android_currency_unit)
    return RangeFilterOneClick(
        key = key,
        name = formatName,
        isSelected = isSelected,
        originalName = name,
        selectedInformerText = unit
    )
}

// Names longer than 21 characters are cut and ellipsized.
fun formatName(context: Context, name: String): String = when {
    // A 25-character name is passed as its first 21 characters into the ellipsize resource; a
    // 21-character name is returned as is.
    name.length > 21 -> context.getString(R.string.lp_core_listing_android_ellipsize, name.take(21))
    else -> name
}

/**
 * distinctBy keeps the first filter for each key and drops later ones, preserving list order.
 */
fun List<Filter>.toOneClickFilters(context: Context): ImmutableList<FilterOneClick> = this
    .distinctBy { it.key }
    .map { toViewState(it, context) }
    .toImmutableList()

fun getSortName(type: SortType?, context: Context): String = when (type) {
    SortType.LAST_STANDARD -> context.getString(R.string.lp_core_listing_android_sort_last_standard)
    // Both popular sort types share one label.
    SortType.SEARCH_POPULAR -> context.getString(R.string.lp_core_listing_android_sort_popular)
    SortType.CATEGORY_POPULAR -> context.getString(R.string.lp_core_listing_android_sort_popular)
    SortType.ALPHABETIC -> context.getString(R.string.lp_core_listing_android_sort_alphabet)
    SortType.LOWEST_FIRST -> context.getString(R.string.lp_core_listing_android_sort_lowest_first)
    SortType.HIGHEST_FIRST -> context.getString(R.string.lp_core_listing_android_sort_highest_first)
    SortType.DISCOUNT_FIRST -> context.getString(R.string.lp_core_listing_android_sort_discount_first)
    SortType.RATING -> context.getString(R.string.lp_core_listing_android_sort_rating)
    else -> ""
}
