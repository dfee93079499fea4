/*
 * Reads the screen's UUID string straight from ActionDetailState, giving a ready-made screen id
 * function.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal class ScreenUuidSelector : (ActionDetailState) -> String {

    override fun invoke(state: ActionDetailState): String = state.screenUuid
}
