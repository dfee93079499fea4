/*
 * Binds the order-status effect and state types to the CMS closable-banner hide adapter, passing
 * in the filter that picks start effects, the selector that reads the relation id and the mapper
 * that builds the result effect.
 */
package com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor

import com.torletor.platform.cms.constructor.android.closableBanner.HideClosableBannerMiddleware
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal class HideClosableBannerMiddlewareAdapter(
    startFilter: HideClosableBannerStartFilter,
    relationIdSelector: RelationIdSelector,
    resultMapper: ResultMapper
) : HideClosableBannerMiddleware.Adapter<
    OrderStatusEffect, OrderStatusState, OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Start>(
        startFilter,
        relationIdSelector,
        resultMapper
)
