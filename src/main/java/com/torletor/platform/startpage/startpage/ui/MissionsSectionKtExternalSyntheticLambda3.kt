/*
 * Supplies the content of a column of mission buttons. It ignores its first argument and takes the
 * Composer and changed mask from the second and third, then emits one MissionButton per captured
 * item, each half the usable screen width. Each click handler is kept in a remembered slot and
 * rebuilt only when the callback or the item changes.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.platform.startpage.startpage.MissionsViewState
import kotlinx.collections.immutable.ImmutableList

class MissionsSectionKtExternalSyntheticLambda3(
    @JvmField val items: ImmutableList<MissionsViewState.Success.MissionItemViewState>,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val callback: Function1<Any?, Any?>
) : Function3<Any?, Any?, Any?, Any?> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int
        // When masking with 0x11 gives exactly 16 and bit 0 does not force execution, the body is
        // skipped and the group ends at once; any other pattern runs the loop.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Two buttons per row: screen width minus paddings and spacing, halved
            val buttonWidth = (composer.consume(LocalConfiguration).screenWidthDp - 33.0f - 8.0f) / 2.0f
            for (state in items) {
                // For example, a 360 dp wide screen gives (360 - 33 - 8) / 2 = 159.5, so each
                // button is 159.5.dp wide.
                val modifier = Modifier.width(buttonWidth.dp).testTag("ColumnMissionButton")
                val function = callback
                // Both checks are evaluated with a non-short-circuit or, so each one records its
                // value in the composition every pass, keeping slot positions stable.
                val invalid = composer.changed(function) or composer.changedInstance(state)
                var remembered = composer.rememberedValue()
                // An empty slot on first composition also forces creating the handler, which
                // captures the callback and this item.
                if (invalid || remembered === Composer.Empty) {
                    remembered = MissionsSectionKtExternalSyntheticLambda6(0, function, state)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                // The third MissionButton argument is fixed to false, and the two captured flags
                // fill the next two positions.
                MissionsSectionKt.MissionButton(modifier, state, false, firstFlag, secondFlag, onClick, composer, 384, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
