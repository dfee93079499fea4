/*
 * Adapts LaunchedEffects to a two-argument Composer function. Each invocation forwards the
 * captured scroll state and the mutable Boolean effect state, with changed flags computed by
 * updateChangedFlags(49).
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

class StartPageScreenContentLambda18(
    val scrollState: ScrollState,
    val effectState: MutableState<Boolean>,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i: Int) {
        val updateChangedFlags = updateChangedFlags(49)
        LaunchedEffects(scrollState, effectState, composer, updateChangedFlags)
    }
}
