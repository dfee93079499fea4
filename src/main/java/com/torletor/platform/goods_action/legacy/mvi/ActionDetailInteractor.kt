/*
 * Combines a Model of ActionDetailState and ActionDetailEffect with a CoroutineScope into one
 * contract.
 */
package com.torletor.platform.goods_action.legacy.mvi

import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.mvi.model.Model

interface ActionDetailInteractor: Model<ActionDetailState, ActionDetailEffect>, CoroutineScope
