/*
 * Captures a view state and a view model so that invoking this function object with a composer
 * renders the stamps card for them. Showing a changed state needs a new instance.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState

class StampsCardLambda(
    private val state: ProductForStampsViewState,
    private val model: ProductForStampsViewModel,
    changed: Int
) : (
    Composer,
    Int
) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restarts the composable with the force-recompose bit set
        StampsCard(state, model, composer, updateChangedFlags(1))
    }
}
