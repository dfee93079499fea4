/*
 * Holds a text so that invoking this function object with a composer renders the empty state for
 * having no stamps products, passing the text through.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class NoStampsEmptyStateLambda(
    private val text: String,
    changed: Int
) : (
    Composer,
    Int
) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restarts the composable with the force-recompose bit set
        NoStampsProductsEmptyState(text, composer, updateChangedFlags(1))
    }
}
