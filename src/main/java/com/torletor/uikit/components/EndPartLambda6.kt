/*
 * Captures an EndPart, a layout scope, switch data, a reference and a dp offset so that
 * SwitchBlock can be re-run later with a supplied Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class EndPartLambda6(
    @JvmField val part: Cells.EndPart,
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val switch: CellBodyEnd.Switch,
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val offset: Float,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // With part as the receiver, SwitchBlock runs as an extension on scope; an offset of 16f
        // reaches it as 16.dp.
        val call: @Composable () -> Unit = { with(part) { scope.SwitchBlock(switch, reference, Dp(offset)) } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(24585))
    }

}
