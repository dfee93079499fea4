/*
 * Forwards its argument, cast to LayoutCoordinates, to the captured callback and returns Unit; any
 * other argument type fails at the cast.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.ui.layout.LayoutCoordinates

class MissionsSectionKtExternalSyntheticLambda2(
    @JvmField val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        callback.invoke(p1 as LayoutCoordinates)
        return Unit
    }
}
