/*
 * Function object that draws StickyBottomSwitchButton for the captured view model with the
 * composer passed to invoke. The screen shows that button only for tab-less content that has
 * stocks.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel

class StickyBottomSwitchButtonLambda(
    private val model: ProductForStampsViewModel,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        StickyBottomSwitchButton(model, composer, updateChangedFlags(7))
    }
}
