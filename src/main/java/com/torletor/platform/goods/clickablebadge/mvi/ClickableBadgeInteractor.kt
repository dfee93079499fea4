/*
 * Contract of the badge model: observable state, effect input and its own coroutine scope.
 */
package com.torletor.platform.goods.clickablebadge.mvi

import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.mvi.model.Model

interface ClickableBadgeInteractor : Model<ClickableBadgeState, ClickableBadgeEffect>, CoroutineScope
