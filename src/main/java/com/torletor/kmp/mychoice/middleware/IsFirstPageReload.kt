/*
 * True for store effects that restart loading from the first page: first-page request, sorting
 * applied, filters cleared.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal fun isFirstPageReload(effect: MyChoiceStoreEffect): Boolean =
    effect is MyChoiceStoreEffect.FirstPage.Request ||
        effect is MyChoiceStoreEffect.ApplySorting ||
        effect is MyChoiceStoreEffect.ClearFilters
