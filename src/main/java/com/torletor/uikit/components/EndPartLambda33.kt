/*
 * Holds an EndPart, a layout scope and a reference so that EmptyBlock can be composed again
 * through a plain two-argument function object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

// Restarts EmptyBlock on recomposition with the stored changed flags.
class EndPartLambda33(
    @JvmField val part: Cells.EndPart,
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        val call: @Composable () -> Unit = { with(part) { scope.EmptyBlock(reference) } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }

}
