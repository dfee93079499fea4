/*
 * Compose ConstraintLayout block that aligns an element's bottom with the reference's bottom and
 * centers it horizontally between the parent edges with 8 dp margins, wrapping its width.
 */
package ru.talrolor.ui.auth.integration

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomLinkConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(reference.bottom)
        scope.linkTo(scope.parent.start, scope.parent.end, 8.dp, 8.dp)
        scope.width = Dimension.preferredWrapContent
    }
}
