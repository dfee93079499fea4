@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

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
    /**
     * Restarts SubcomposeAsyncImageBlock with the captured image and offset; a constant flag value
     * is passed, so invoke's flags argument is never used.
     */
    override fun invoke(composer: Composer, flags: Int) {
        part.SubcomposeAsyncImageBlock_gwO9Abs(scope, image, reference, offset, composer, updateChangedFlags(24585))
    }

}
