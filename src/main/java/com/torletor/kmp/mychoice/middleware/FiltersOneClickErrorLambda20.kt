/*
 * Wraps a filter-values error into a FiltersOneClickError store effect.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.service.FilterValuesError
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val filtersOneClickError = { error: FilterValuesError -> MyChoiceStoreEffect.FiltersOneClickError(error) }
