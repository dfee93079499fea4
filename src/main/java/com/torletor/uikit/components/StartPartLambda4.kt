/*
 * Captures a StartPart, a layout scope, SubcomposeAsyncImage data, a reference and a dp offset so
 * that SubcomposeAsyncImageBlock can be composed again with a supplied Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class StartPartLambda4(
    @JvmField val part: Cells.StartPart,
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val image: CellBodyStart.SubcomposeAsyncImage,
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val offset: Float,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Runs SubcomposeAsyncImageBlock on scope through part as the receiver; an offset float of
        // 8f is passed on as 8.dp.
        val call: @Composable () -> Unit = { with(part) { scope.SubcomposeAsyncImageBlock(image, reference, Dp(offset)) } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(24585))
    }

}
