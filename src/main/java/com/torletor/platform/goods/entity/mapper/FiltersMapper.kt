/*
 * Translates catalog filters between the app's Filter objects and the generated API models.
 * Outgoing filters are split by their type tag into three typed lists, and only their selected
 * state is sent. An incoming response is rebuilt kind by kind and then merged into one list
 * ordered by position.
 */
package com.torletor.platform.goods.entity.mapper

import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.FilterType
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import org.openapitools.client.models.CatalogCheckboxFilterRequest
import org.openapitools.client.models.CatalogFilterRequest
import org.openapitools.client.models.CatalogFilterResponse
import org.openapitools.client.models.CatalogMulticheckboxFilterRequest
import org.openapitools.client.models.CatalogRangeFilterRequest

/**
 * A null receiver gives a request with three empty lists, and a filter whose type is none of the
 * three kinds is left out.
 */
fun List<Filter>?.mapToCatalogFilterRequest(): CatalogFilterRequest {
    // Each cast relies on the type tag matching the subclass, so a mismatch throws
    // ClassCastException.
    val multicheckboxFilters = this?.filter {
        it.type == FilterType.MULTICHECKBOX
    }?.map { it as MultiCheckboxFilter } ?: emptyList()
    val checkboxFilters = this?.filter {
        it.type == FilterType.CHECKBOX
    }?.map { it as CheckboxFilter } ?: emptyList()
    val rangeFilters = this?.filter {
        it.type == FilterType.RANGE
    }?.map { it as RangeFilter } ?: emptyList()

    // Only the ids of selected values are sent: values with ids a (selected) and b (not selected)
    // give [a].
    val multicheckbox = multicheckboxFilters.map {
        CatalogMulticheckboxFilterRequest(
            it.key,
            it.values.filter { it.selected }.map { it.id }
        )
    }
    val checkbox = checkboxFilters.map {
        CatalogCheckboxFilterRequest(
            it.key,
            it.selected
        )
    }
    val range = rangeFilters.map {
        CatalogRangeFilterRequest(
            it.key,
            it.selectedMin,
            it.selectedMax
        )
    }
    return CatalogFilterRequest(
        multicheckbox,
        checkbox,
        range
    )
}

/**
 * sortedBy is stable, so equal positions keep the order checkbox, then multicheckbox, then range.
 * A checkbox at position 2, a range at 0 and a multicheckbox at 1 come out as range,
 * multicheckbox, checkbox.
 */
fun CatalogFilterResponse.toListFilters(): ArrayList<Filter> {
    val checkbox = checkbox.map {
        it.position to CheckboxFilter(it.key, it.name, FilterType.CHECKBOX, it.selected)
    }
    val multicheckbox = multicheckbox.map {
        // Here type comes before name, the reverse of the CheckboxFilter call above.
        it.position to MultiCheckboxFilter(
            it.key,
            FilterType.MULTICHECKBOX, it.name,
            it.propertyValues.map {
                MultiCheckboxFilter.MultiCheckboxValue(
                    it.id,
                    it.value,
                    it.total,
                    it.selected
                )
            }
        )
    }
    val range = range.map {
        it.position to RangeFilter(
            it.key,
            FilterType.RANGE,
            it.name,
            it.min,
            it.max,
            it.selectedMin,
            it.selectedMax
        )
    }
    // filters of all kinds, ordered by their position from the response
    return (checkbox + multicheckbox + range).sortedBy { it.first }.map { it.second } as ArrayList<Filter>
}
