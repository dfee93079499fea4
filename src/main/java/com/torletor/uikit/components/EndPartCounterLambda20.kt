package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class EndPartCounterLambda20(
    private val part: Cells.EndPart,
    private val scope: ConstraintLayoutScope,
    private val counter: CellBodyEnd.Counter,
    private val reference: ConstrainedLayoutReference,
    private val margin: Dp
) : Function2<Composer?, Int, Unit> {

    /**
     * Re-runs CounterBlock with the captured arguments. The incoming changed value is ignored and
     * a fixed flag value is passed.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        part.CounterBlock(scope, counter, reference, margin, composer, updateChangedFlags(24585))
    }
}
