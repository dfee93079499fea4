/*
 * Captures a view state and a view model so that invoking this function object with a composer
 * renders the success content for that pair. This is the same capture-and-forward pattern as the
 * stamps card block.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState

class SuccessContentLambda(
    private val state: ProductForStampsViewState,
    private val model: ProductForStampsViewModel,
    changed: Int
) : (
    Composer,
    Int
) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restarts the composable with the force-recompose bit set
        SuccessContent(state, model, composer, updateChangedFlags(1))
    }
}
