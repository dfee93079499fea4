/*
 * Maps domain filter values to checkbox UI states.
 */
package com.torletor.platform.catalog.filters.common.viewstate

import com.torletor.kmp.catalog.domain.filter.FilterValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Keeps list order and size; each value's id, text and selected flag carry over one to one.
 */
internal fun List<FilterValue>.toCheckboxes(): ImmutableList<CheckboxViewState> =
    map { CheckboxViewState(id = it.id, text = it.value, isChecked = it.selected) }.toImmutableList()
