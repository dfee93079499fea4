/*
 * Connects the shared adult-content middleware to goods details by mapping each adult flag change
 * into a details effect.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * By default the Boolean is wrapped in GoodsDetailsEffect.AdultChanged.
 */
class AdultMiddlewareAdapter(
    adultChanged: (Boolean) -> GoodsDetailsEffect = { GoodsDetailsEffect.AdultChanged(it) },
) : AdultMiddleware.Adapter<GoodsDetailsEffect>(adultChanged)
