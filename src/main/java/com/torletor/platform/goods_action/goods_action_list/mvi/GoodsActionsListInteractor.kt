/*
 * Combines the list's state-and-effect Model contract with a CoroutineScope that implementers
 * supply.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi

import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.mvi.model.Model

interface GoodsActionsListInteractor :
    Model<GoodsActionsListState, GoodsActionsListEffect>, CoroutineScope
