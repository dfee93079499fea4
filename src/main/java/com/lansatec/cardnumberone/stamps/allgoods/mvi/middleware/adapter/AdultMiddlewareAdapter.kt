/*
 * Connects the platform adult middleware to this screen by default, wrapping each Boolean it
 * reports in an AdultChanged effect.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.adult.middleware.AdultMiddleware

class AdultMiddlewareAdapter(
    function: (Boolean) -> StampsAllGoodsEffect = { StampsAllGoodsEffect.AdultChanged(it) }
) : AdultMiddleware.Adapter<StampsAllGoodsEffect>(function)
