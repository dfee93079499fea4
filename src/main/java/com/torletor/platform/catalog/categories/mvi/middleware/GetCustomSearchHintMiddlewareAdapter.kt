/*
 * Connects the goods categories screen to the generic custom search hint middleware. An Init
 * effect triggers it, the state's currentMission is passed as the market type, and the fetched
 * hint is wrapped in a CustomSearchHintFetched effect. Callers can replace any of these three
 * default lambdas.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState

class GetCustomSearchHintMiddlewareAdapter(
    isInit: (GoodsCategoriesEffect) -> Boolean = { effect -> effect is GoodsCategoriesEffect.Init },
    currentMission: (GoodsCategoriesState) -> String? = { state -> state.currentMission },
    customSearchHintFetched: (String) -> GoodsCategoriesEffect = { customSearchHint ->
        GoodsCategoriesEffect.CustomSearchHintFetched(hint = customSearchHint)
    }
) : GetCustomSearchHintMiddleware.Adapter<GoodsCategoriesEffect, GoodsCategoriesState>(
    effectFilter = isInit,
    getMarketType = currentMission,
    resultEffect = customSearchHintFetched
)
