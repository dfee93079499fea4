package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import kotlinx.coroutines.flow.Flow

typealias MessageStream = Flow<GoodsSubCategoriesEffect>

typealias StateStream = Flow<GoodsSubCategoriesState>

typealias MiddlewareFunction = (MessageStream, StateStream) -> MessageStream
