/*
 * Runs PreviewShowcasePrice as composable content, with the captured ConstraintLayoutScope and
 * preview data, from inside a plain Function2 over a Composer and change bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Suppress("FunctionNaming", "LambdaParameterNaming")
class SmallestVerticalProductPreviewLambda20(
    private val scope: ConstraintLayoutScope,
    private val data: VerticalProductPreviewData,
    changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val call: @Composable () -> Unit = { PreviewShowcasePrice(scope, data) }
        // Casting the composable lambda to the (Composer, Int) function type lets this
        // non-composable invoke run it directly against the supplied composer.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(9))
    }
}
