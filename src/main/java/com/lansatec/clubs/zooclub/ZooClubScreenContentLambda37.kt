/*
 * Holds the arguments for Dialogs and re-invokes ZooClubScreenContentKt.Dialogs with them and the
 * given composer, passing flags from updateChangedFlags(1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lansatec.clubs.zooclub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ZooClubScreenContentLambda37(
    val viewState: ZooClubViewState,
    val onEvent: (Any?) -> Any?,
    changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = updateChangedFlags(1)
        ZooClubScreenContentKt.Dialogs(viewState, onEvent, composer, changedFlags)
    }
}
