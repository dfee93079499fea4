/*
 * Function object with the (Composer, Int) shape of composable content that draws MarketTabs for
 * the tabs state and view model captured at construction. It uses whichever composer it is invoked
 * with.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState

class MarketTabsLambda(
    private val tabsState: ProductForStampsViewState.TabsViewState,
    private val model: ProductForStampsViewModel,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        MarketTabs(tabsState, model, composer, updateChangedFlags(1))
    }
}
