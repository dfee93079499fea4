/*
 * Draws one status step icon by calling StatusStepIconRedesign with the captured step state and
 * selection flag.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.orderstatus.redesign.viewstate.StatusStepViewState

class StatusCardRedesignLambda13(
    val state: StatusStepViewState,
    val isSelected: Boolean,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument is not used; the call always receives updateChangedFlags(49).
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        StatusStepIconRedesign(state, isSelected, composer, updateChangedFlags(49))
    }
}
