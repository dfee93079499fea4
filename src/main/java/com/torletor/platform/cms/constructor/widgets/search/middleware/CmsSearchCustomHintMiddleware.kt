/*
 * Adapts the shared GetCustomSearchHintMiddleware to the CMS search widget through Kotlin class
 * delegation, so invoking this object runs that middleware. The adapter reacts only to
 * SearchDataLoaded effects, wraps each hint in CustomSearchHintFetched, and always gives null as
 * the market type.
 */
package com.torletor.platform.cms.constructor.widgets.search.middleware

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetEffect
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow

/**
 * The delivery city id supplier goes in as marketTypeProvider, and the outside actions flow goes
 * in as extraTriggers.
 */
internal class CmsSearchCustomHintMiddleware(
    cartRepository: CartRepository,
    togglesRepository: TogglesRepository,
    getDeliveryCityId: () -> String?,
    actions: Flow<Any>,
) : (Flow<CmsSearchWidgetEffect>, Flow<CmsSearchWidgetState>) -> Flow<CmsSearchWidgetEffect> by GetCustomSearchHintMiddleware(
    cartRepository = cartRepository,
    togglesRepository = togglesRepository,
    adapter = object :
        GetCustomSearchHintMiddleware.Adapter<CmsSearchWidgetEffect, CmsSearchWidgetState>(
            effectFilter = { effect ->
                effect is CmsSearchWidgetEffect.SearchDataLoaded
            },
            getMarketType = { null },
            resultEffect = { hint ->
                CmsSearchWidgetEffect.CustomSearchHintFetched(hint = hint)
            },
        ) {},
    marketTypeProvider = getDeliveryCityId,
    extraTriggers = actions,
)
