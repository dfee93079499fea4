/*
 * Defines one top-level cart listener adapter for the local all-comments screen, passing the
 * GoodsOperationResult effect constructor as its only argument.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState

val cartListenerMiddlewareAdapter: CartListenerMiddleware.Adapter<CommentsAllLocalEffect, CommentsAllLocalState> =
  CartListenerMiddleware.Adapter(CommentsAllLocalEffect::GoodsOperationResult)
