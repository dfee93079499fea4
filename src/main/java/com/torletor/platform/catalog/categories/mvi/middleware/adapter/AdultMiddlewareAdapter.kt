/*
 * Builds the categories screen's adult middleware adapter, which by default maps each adult flag
 * change to a GoodsCategoriesEffect.AdultChanged carrying the same flag.
 */
package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class AdultMiddlewareAdapter(
    adultChanged: (Boolean) -> GoodsCategoriesEffect = AdultChangedFactory()
) : AdultMiddleware.Adapter<GoodsCategoriesEffect>(adultChanged)

private class AdultChangedFactory : (Boolean) -> GoodsCategoriesEffect {
    override fun invoke(adult: Boolean): GoodsCategoriesEffect = GoodsCategoriesEffect.AdultChanged(adult)
}
