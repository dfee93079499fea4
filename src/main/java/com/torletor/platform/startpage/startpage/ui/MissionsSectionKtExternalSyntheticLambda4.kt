/*
 * Supplies the content of a flow row of mission buttons. It receives the FlowRowScope, the
 * Composer and a changed mask. It then emits one MissionButton per captured item, each with an
 * equal share of the row width. Click handlers are remembered per item and rebuilt only when the
 * callback or item changes.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.platform.startpage.startpage.MissionsViewState
import kotlinx.collections.immutable.ImmutableList

class MissionsSectionKtExternalSyntheticLambda4(
    @JvmField val items: ImmutableList<MissionsViewState.Success.MissionItemViewState>,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val thirdFlag: Boolean,
    @JvmField val callback: Function1<Any?, Any?>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as FlowRowScope
        val composer = p2 as Composer
        var changed = p3 as Int
        // When bits 1 and 2 are both clear, nothing is known yet about the scope. It is then
        // compared, and 4 is recorded if it changed or 2 if it is the same.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // A mask giving exactly 18 under 0x13 without the force bit means nothing relevant
        // changed, so the group is skipped.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            for (state in items) {
                // Weight 1 with fill true makes every button in a row take the same width,
                // whatever its content.
                val modifier = with(scope) { Modifier.weight(1.0f, true) }.testTag("RowMissionButton")
                val function = callback
                // Both checks run every pass because a non-short-circuit or is used, so the
                // remembered slots stay aligned.
                val invalid = composer.changed(function) or composer.changedInstance(state)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = MissionsSectionKtExternalSyntheticLambda9(state, function)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                // All three captured flags go straight through, and the changed and defaults masks
                // are both 0.
                MissionsSectionKt.MissionButton(modifier, state, firstFlag, secondFlag, thirdFlag, onClick, composer, 0, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
