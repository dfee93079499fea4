/*
 * Captures a StartPart, a layout scope, icon-with-background data, a reference and a dp offset so
 * that IconWithBackgroundBlock can be composed again on demand.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class StartPartLambda2(
    @JvmField val part: Cells.StartPart,
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val background: CellBodyStart.IconWithBackground,
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val offset: Float,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The block is an extension on scope reached through part as the receiver; an offset of 6f
        // becomes 6.dp.
        val call: @Composable () -> Unit = { with(part) { scope.IconWithBackgroundBlock(background, reference, Dp(offset)) } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(24585))
    }

}
