/*
 * Turns a list of filters into an ApplyNewFilters store effect, passing the list unchanged.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val applyNewFilters = { filters: List<Filter> -> MyChoiceStoreEffect.ApplyNewFilters(filters) }
