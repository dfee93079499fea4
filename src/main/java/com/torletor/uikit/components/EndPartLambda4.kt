/*
 * Captures an EndPart, a layout scope, two-image data, a reference and a dp offset so that
 * TwoImageBlock can be composed again through a plain function object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class EndPartLambda4(
    @JvmField val part: Cells.EndPart,
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val image: CellBodyEnd.TwoImage,
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val offset: Float,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The raw float offset is wrapped as Dp, so 8f becomes an 8.dp offset inside the
        // constraint layout.
        val call: @Composable () -> Unit = { with(part) { scope.TwoImageBlock(image, reference, Dp(offset)) } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(24585))
    }

}
