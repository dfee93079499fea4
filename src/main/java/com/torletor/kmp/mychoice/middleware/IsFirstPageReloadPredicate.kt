/*
 * Treats a first-page request, applying sorting, or clearing filters as effects that reload the
 * first page; any other effect gives false.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal object IsFirstPageReloadPredicate : (MyChoiceStoreEffect) -> Boolean {

    override fun invoke(effect: MyChoiceStoreEffect): Boolean {
        return effect is MyChoiceStoreEffect.FirstPage.Request
                || effect is MyChoiceStoreEffect.ApplySorting
                || effect is MyChoiceStoreEffect.ClearFilters
    }
}
