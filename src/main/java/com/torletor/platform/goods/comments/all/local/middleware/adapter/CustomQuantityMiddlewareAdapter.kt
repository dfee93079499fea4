/*
 * Binds the generic CustomQuantityMiddleware.Adapter to this screen's effect and state types by
 * passing its five functions straight to the base constructor, in the order that constructor
 * declares them. Together they pick CustomQtyClick effects out of the effect stream, read the
 * goods and its count from state, name the source and build the bottom-sheet navigation effect.
 * The class declares no members of its own.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow

class CustomQuantityMiddlewareAdapter(
    customQtyClickFilter: (Flow<CommentsAllLocalEffect>) -> Flow<CommentsAllLocalEffect.CustomQtyClick>,
    goodsSelector: (CommentsAllLocalEffect.CustomQtyClick, CommentsAllLocalState) -> Goods,
    countSelector: (CommentsAllLocalEffect.CustomQtyClick, CommentsAllLocalState) -> Int,
    toCustomQtyBottomSheetNavigation: (CustomQtyParams) -> CommentsAllLocalEffect.Navigation.ToCustomQtyBottomSheet,
    allReviewsSource: (CommentsAllLocalState) -> CustomQtySource
) : CustomQuantityMiddleware.Adapter<
    CommentsAllLocalEffect,
    CommentsAllLocalState,
    CommentsAllLocalEffect.CustomQtyClick>(
    customQtyClickFilter,
    goodsSelector,
    countSelector,
    toCustomQtyBottomSheetNavigation,
    allReviewsSource
)
