/*
 * Binds the shared custom-search-hint middleware adapter to this screen's effect and state types.
 */
package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState

/**
 * By default the Init effect starts the hint request, the state selector always returns null, and
 * a fetched hint string comes back wrapped in CustomSearchHintFetched. Callers can replace any of
 * the three lambdas.
 */
internal class GetCustomSearchHintMiddlewareAdapter(
    initEffectSelector: (GoodsSubCategoriesEffect) -> Boolean = { effect ->
        effect is GoodsSubCategoriesEffect.Init
    },
    stateSelector: (GoodsSubCategoriesState) -> String? = { null },
    hintEffectMapper: (String) -> GoodsSubCategoriesEffect = { hint ->
        GoodsSubCategoriesEffect.CustomSearchHintFetched(hint)
    },
) : GetCustomSearchHintMiddleware.Adapter<GoodsSubCategoriesEffect, GoodsSubCategoriesState>(
    initEffectSelector,
    stateSelector,
    hintEffectMapper,
)
