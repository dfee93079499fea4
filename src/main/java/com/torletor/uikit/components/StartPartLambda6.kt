@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class StartPartLambda6(
    @JvmField val part: Cells.StartPart,
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val image: CellBodyStart.Image,
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val offset: Float,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Restarts ImageBlock with the captured image and offset; the flag value is a constant, so
     * invoke's flags are never forwarded.
     */
    override fun invoke(composer: Composer, flags: Int) {
        part.ImageBlock_gwO9Abs(scope, image, reference, offset, composer, updateChangedFlags(24585))
    }

}
