package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class EndPartAnnotatedTextLambda22(
    private val part: Cells.EndPart,
    private val scope: ConstraintLayoutScope,
    private val text: CellBodyEnd.AnnotatedText,
    private val reference: ConstrainedLayoutReference,
    private val margin: Dp
) : Function2<Composer?, Int, Unit> {

    /**
     * Re-runs AnnotatedTextBlock with the captured text, scope, reference and margin. The incoming
     * changed value is ignored and a fixed flag value is passed.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        part.AnnotatedTextBlock(scope, text, reference, margin, composer, updateChangedFlags(24585))
    }
}
