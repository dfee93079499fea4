/*
 * Adapts a callback so that an item passed as Any? is cast to MissionItemViewState and handed,
 * with the callback, to MissionsSectionKt.handleClick.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.MissionsViewState

class MissionsSectionKtExternalSyntheticLambda1(
    @JvmField val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any other argument type throws ClassCastException here.
        val state = p1 as MissionsViewState.Success.MissionItemViewState
        MissionsSectionKt.handleClick(state, callback)
        return Unit
    }
}
