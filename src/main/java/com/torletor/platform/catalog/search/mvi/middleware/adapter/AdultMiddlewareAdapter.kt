/*
 * Gives the adult middleware a function that turns a Boolean flag into the search screen's
 * AdultChanged effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class AdultMiddlewareAdapter(
    function: (Boolean) -> GoodsSearchEffect = { GoodsSearchEffect.AdultChanged(it) },
) : AdultMiddleware.Adapter<GoodsSearchEffect>(function)
