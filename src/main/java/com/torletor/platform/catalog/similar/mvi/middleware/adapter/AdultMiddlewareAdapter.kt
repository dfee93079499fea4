/*
 * Plugs the shared adult middleware into this screen by default, turning a reported adult flag
 * into a GoodsSimilarEffect.AdultChanged effect.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect

class AdultMiddlewareAdapter(
    adultChanged: (Boolean) -> GoodsSimilarEffect = { adult -> GoodsSimilarEffect.AdultChanged(adult) }
) : AdultMiddleware.Adapter<GoodsSimilarEffect>(
        adultChanged
    )
