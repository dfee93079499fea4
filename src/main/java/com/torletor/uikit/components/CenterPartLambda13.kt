/*
 * With kind 0 it aligns an element's top and bottom with a reference and places it 8 dp after that
 * reference's end, at its natural width. With any other kind it gives a semantics receiver a
 * content description and the button role.
 */
package com.torletor.uikit.components

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Shared by two lambdas; kind selects which one runs.
class CenterPartLambda13(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // target and arg are cast without checks. Kind 0 needs a ConstrainedLayoutReference and a
        // ConstrainScope, and other kinds need a String and a SemanticsPropertyReceiver. A
        // mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val reference = target as ConstrainedLayoutReference
                val constrainScope = arg as ConstrainScope
                constrainScope.top.linkTo(reference.top)
                constrainScope.start.linkTo(
                    anchor = reference.end,
                    margin = 8.dp,
                )
                constrainScope.bottom.linkTo(reference.bottom)
                constrainScope.width = Dimension.wrapContent
            }
            else -> {
                val description = target as String
                val semanticsPropertyReceiver = arg as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = description
                semanticsPropertyReceiver.role = Role.Button
            }
        }
    }
}
