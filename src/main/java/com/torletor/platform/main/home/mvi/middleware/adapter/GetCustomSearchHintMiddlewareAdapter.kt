/*
 * Connects the cart search-hint middleware to home effects and state by handing it three
 * functions: a trigger filter, a market type selector and a mapper for fetched results.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState

/**
 * Each default is one of the local adapters; any function of the matching type can be passed
 * instead, and the parent receives them in this same order.
 */
internal class GetCustomSearchHintMiddlewareAdapter(
    isLoadingTriggerFilter: Function1<HomeEffect, Boolean> = GetCustomSearchHintEffectFilter(),
    marketTypeSelector: Function1<HomeState, String?> = GetCustomSearchHintMarketTypeSelector(),
    fetchedMapper: Function1<String, HomeEffect> = GetCustomSearchHintFetchedMapper()
) : GetCustomSearchHintMiddleware.Adapter<HomeEffect, HomeState>(
    isLoadingTriggerFilter,
    marketTypeSelector,
    fetchedMapper
)
