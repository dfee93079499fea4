/*
 * Adapts the shared adult middleware to this screen: by default the Boolean it reports becomes an
 * AdultStatusChanged effect, and callers may pass another mapper.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect

class AdultMiddlewareAdapter(
    mapper: (Boolean) -> GoodsActionDetailsEffect = { isAdultGoods ->
        GoodsActionDetailsEffect.AdultStatusChanged(isAdultGoods)
    }
) : AdultMiddleware.Adapter<GoodsActionDetailsEffect>(mapper)
