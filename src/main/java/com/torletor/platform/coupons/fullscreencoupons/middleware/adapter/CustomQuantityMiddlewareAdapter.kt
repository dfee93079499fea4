/*
 * Binds the shared custom quantity middleware to the full-screen coupons screen. It hands the
 * middleware's Adapter the coupon-specific functions: the click filter, the goods and count
 * lookups, the COUPON source and the bottom-sheet mapper. Each function has a default, so a caller
 * can replace any single one.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow

/**
 * The superclass receives bottomSheetEffect before qtySource, which differs from this
 * constructor's parameter order, so keep the positions aligned when editing.
 */
class CustomQuantityMiddlewareAdapter(
    filterClicks: (Flow<FullScreenCouponsEffect>) -> Flow<FullScreenCouponsEffect.SkusEffect.CustomQtyClick> = CustomQtyClickFilter,
    goodsLookup: (FullScreenCouponsEffect.SkusEffect.CustomQtyClick, FullScreenCouponsState) -> Goods? = CouponGoodsLookup(),
    goodsCountLookup: (FullScreenCouponsEffect.SkusEffect.CustomQtyClick, FullScreenCouponsState) -> Int = CouponGoodsCountLookup(),
    qtySource: (FullScreenCouponsState) -> CustomQtySource = CouponQtySourceProvider(),
    bottomSheetEffect: (CustomQtyParams) -> FullScreenCouponsEffect = ToCustomQtyBottomSheetMapper
) : CustomQuantityMiddleware.Adapter<FullScreenCouponsEffect, FullScreenCouponsState, FullScreenCouponsEffect.SkusEffect.CustomQtyClick>(filterClicks, goodsLookup, goodsCountLookup, bottomSheetEffect, qtySource)
