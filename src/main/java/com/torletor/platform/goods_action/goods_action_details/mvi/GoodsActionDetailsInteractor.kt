/*
 * Combines the details MVI model contract with a coroutine scope.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi

import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.mvi.model.Model

interface GoodsActionDetailsInteractor : Model<GoodsActionDetailsState, GoodsActionDetailsEffect>, CoroutineScope
