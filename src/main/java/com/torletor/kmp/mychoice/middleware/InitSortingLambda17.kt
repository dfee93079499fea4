/*
 * Wraps a sort type into an InitSortingLoaded store effect.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val initSortingLoaded = { type: SortType -> MyChoiceStoreEffect.InitSortingLoaded(type) }
