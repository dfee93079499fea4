/*
 * In its non-zero branch, runs a composable stub through the Compose Composer. The arguments are
 * cast, so arguments of other types throw ClassCastException.
 */
package com.torletor.platform.catalog.search

import androidx.compose.runtime.Composer
import com.torletor.platform.loyalty.categories.CategoriesSubscriptionEntryWidthStub

// One class serves two lambdas; classId selects which body runs.
internal class SearchListingListenersCreatorLambda32(private val classId: Int) :
    kotlin.jvm.functions.Function2<Any?, Any?, kotlin.Unit> {
    override operator fun invoke(p1: Any?, p2: Any?) = when (classId) {
        0 -> {
            val productId = p1 as String
            val isFavorite = p2 as Boolean
        }

        else -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // The low two bits of changed set the first argument. A value of 2 gives false, which
            // lets the composer skip through skipToGroupEnd. A value of 0 gives true, so the stub
            // is emitted.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                CategoriesSubscriptionEntryWidthStub(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
