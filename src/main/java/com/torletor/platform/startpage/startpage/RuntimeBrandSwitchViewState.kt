/*
 * Wraps the list of brand switch targets.
 */
package com.torletor.platform.startpage.startpage

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@ExposedCopyVisibility
data class RuntimeBrandSwitchViewState internal constructor(
    val targets: ImmutableList<RuntimeBrandSwitchTargetViewState>,
) {
    companion object {
        /**
         * A shared instance with an empty target list, so callers need not build their own empty
         * state.
         */
        val None: RuntimeBrandSwitchViewState = RuntimeBrandSwitchViewState(persistentListOf())
    }
}
