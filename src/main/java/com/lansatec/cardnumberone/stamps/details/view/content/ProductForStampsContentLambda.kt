/*
 * Function object with the (Composer, Int) shape of composable content that draws
 * ProductForStampsContent. It uses the view model and screen callbacks captured at construction
 * and the composer passed to invoke.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel

class ProductForStampsContentLambda(
    private val model: ProductForStampsViewModel,
    private val callbacks: ProductForStampsScreenCallbacks,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        ProductForStampsContent(model, callbacks, composer, updateChangedFlags(1))
    }
}
