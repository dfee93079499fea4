/*
 * Converts domain filters to and from their Parcelable forms so they can cross a Parcel. Both
 * functions handle the same three kinds: checkbox, multi-checkbox and range. Each field is copied
 * one to one, so a round trip returns a filter with the same field values. The JvmName annotation
 * fixes the name of the Java facade class for these functions.
 */
@file:JvmName("FilterParcelableKt")

package com.torletor.platform.catalog.filters.parcelable

import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter

/**
 * Chooses the domain type from the runtime subclass. Any other FilterParcelable subclass reaches
 * else and throws NoWhenBranchMatchedException.
 */
internal fun FilterParcelable.toDomain(): Filter {
    return when (this) {
        is CheckboxFilterParcelable -> CheckboxFilter(key, name, type, selected)
        is MultipleCheckboxFilterParcelable -> MultiCheckboxFilter(
            key = key,
            type = type,
            name = name,
            values = values.map {
                // Each value copies id, value, total and selected, so a value with total 5 that is
                // selected keeps both.
                MultiCheckboxFilter.MultiCheckboxValue(
                    id = it.id,
                    value = it.value,
                    total = it.total,
                    selected = it.selected
                )
            }
        )

        is RangeFilterParcelable -> RangeFilter(
            key = key,
            type = type,
            name = name,
            min = min,
            max = max,
            selectedMin = selectedMin,
            selectedMax = selectedMax
        )

        else -> throw NoWhenBranchMatchedException()
    }
}

internal fun Filter.toParcelable(): FilterParcelable {
    return when (this) {
        is CheckboxFilter -> CheckboxFilterParcelable(
            key = key,
            name = name,
            type = type,
            selected = selected
        )

        is MultiCheckboxFilter -> MultipleCheckboxFilterParcelable(
            key = key,
            type = type,
            name = name,
            values = values.mapTo(ArrayList()) {
                MultipleCheckboxFilterParcelable.MultipleCheckboxValueParcelable(
                    id = it.id,
                    value = it.value,
                    total = it.total,
                    selected = it.selected
                )
            }
        )

        is RangeFilter -> RangeFilterParcelable(
            key = key,
            type = type,
            name = name,
            min = min,
            max = max,
            selectedMin = selectedMin,
            selectedMax = selectedMax
        )

        else -> throw NoWhenBranchMatchedException()
    }
}
