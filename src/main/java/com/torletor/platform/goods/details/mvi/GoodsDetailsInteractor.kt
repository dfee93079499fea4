/*
 * Product-page MVI model contract over state and effects, also a coroutine scope.
 */
package com.torletor.platform.goods.details.mvi

import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.mvi.model.Model

interface GoodsDetailsInteractor : Model<GoodsDetailsState, GoodsDetailsEffect>, CoroutineScope
