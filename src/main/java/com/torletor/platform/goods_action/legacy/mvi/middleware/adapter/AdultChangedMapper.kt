/*
 * Turns a Boolean adult flag into an ActionDetailEffect.AdultChanged effect carrying that same
 * flag.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

internal class AdultChangedMapper : (Boolean) -> ActionDetailEffect {

    override fun invoke(isAdult: Boolean): ActionDetailEffect = ActionDetailEffect.AdultChanged(isAdult)
}
