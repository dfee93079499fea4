/*
 * Holds the arguments of one AppBar call and re-invokes ZooClubScreenContentKt.AppBar with them
 * and the given composer. The flags it passes come from updateChangedFlags(1), and the changed
 * value it receives is not passed on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lansatec.clubs.zooclub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect

class ZooClubScreenContentLambda34(
    val collapsed: Boolean,
    val titleVisible: Boolean,
    val progress: Float,
    val bounds: Rect,
    val onEvent: (Any?) -> Any?,
    changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = updateChangedFlags(1)
        ZooClubScreenContentKt.AppBar(collapsed, titleVisible, progress, bounds, onEvent, composer, changedFlags)
    }
}
