/*
 * Connects the personal promo details screen to the shared custom quantity middleware. The class
 * has no logic of its own: it forwards five functions to the generic adapter base in the order the
 * base constructor takes them, namely the effect filter, the goods lookup, the count lookup, the
 * effect mapper and the source lookup. Its type arguments fix the screen's effect, state and click
 * types, so each function passed in must use exactly those types.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow

internal class CustomQuantityMiddlewareAdapter(
    flowFilter: (Flow<PersonalPromoDetailsEffect>) -> Flow<SkusEffect.CustomQtyClick>,
    clickEventGoodsLookup: (SkusEffect.CustomQtyClick, PersonalPromoDetailsState) -> Goods?,
    countLookup: (SkusEffect.CustomQtyClick, PersonalPromoDetailsState) -> Int,
    effectMapper: (CustomQtyParams) -> PersonalPromoDetailsEffect,
    sourceLookup: (PersonalPromoDetailsState) -> CustomQtySource,
) : CustomQuantityMiddleware.Adapter<PersonalPromoDetailsEffect, PersonalPromoDetailsState,
    SkusEffect.CustomQtyClick>(
    flowFilter,
    clickEventGoodsLookup,
    countLookup,
    effectMapper,
    sourceLookup,
)
