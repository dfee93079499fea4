/*
 * Adapts the shared one-click filters request error middleware to this screen: by default each
 * BaseNetworkError becomes an ErrorReceived effect carrying that error, and callers may pass
 * another mapper.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.listing.android.mvi.middleware.FiltersOneClickRequestErrorMiddleware

class  FiltersOneClickRequestErrorMiddlewareAdapter(
    mapper: (BaseNetworkError) -> GoodsActionDetailsEffect = { error ->
        GoodsActionDetailsEffect.ErrorReceived(error)
    }
) : FiltersOneClickRequestErrorMiddleware.Adapter<GoodsActionDetailsEffect>(mapper)
