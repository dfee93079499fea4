/*
 * Callback that stores each Rect it receives into the given MutableState, replacing the previous
 * value.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

class ZooClubScreenContentLambda4(val state: MutableState<Rect>) : (Rect) -> Unit {

    override fun invoke(rect: Rect) {
        state.value = rect
    }
}
