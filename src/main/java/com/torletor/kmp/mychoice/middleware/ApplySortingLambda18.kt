/*
 * Builds an ApplySorting effect from a sort type; the state argument is ignored, so the result
 * depends only on the type.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val applySorting = { type: SortType, _: MyChoiceState -> MyChoiceStoreEffect.ApplySorting(type) }
