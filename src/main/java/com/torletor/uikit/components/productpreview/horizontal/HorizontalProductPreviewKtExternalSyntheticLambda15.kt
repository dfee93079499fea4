/*
 * Restarts PreviewLike, passing the captured ConstraintLayoutScope first, then the goods id, click
 * callback, like data, like callback and layout reference in that order, followed by the composer.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.LikeData

class HorizontalProductPreviewKtExternalSyntheticLambda15(
    val scope: ConstraintLayoutScope,
    val goodsId: String,
    val onClick: (String) -> Unit,
    val likeData: LikeData,
    val onLikeChange: ((String, Boolean) -> Unit)?,
    val reference: ConstrainedLayoutReference,
    changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The mask comes from a fixed value on every call, not from the changed constructor
        // argument.
        val updatedChanged = updateChangedFlags(9)
        PreviewLike(scope, goodsId, onClick, likeData, onLikeChange, reference, composer, updatedChanged)
    }
}
