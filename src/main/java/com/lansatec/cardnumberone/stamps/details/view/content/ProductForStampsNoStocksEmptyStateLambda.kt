/*
 * Composable content object that captures no data and draws NoStocksEmptyState with the composer
 * it is invoked with.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ProductForStampsNoStocksEmptyStateLambda : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        NoStocksEmptyState(composer, updateChangedFlags(1))
    }
}
