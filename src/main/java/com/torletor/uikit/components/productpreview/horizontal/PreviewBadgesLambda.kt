/*
 * Wraps a PreviewBadges call in an object of type (Composer, Int) -> Unit. It captures the scope,
 * the badges, both references and the dimensions, so the call can be stored and invoked later as
 * composable content.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.resources.Dimensions

internal class PreviewBadgesLambda(
    private val scope: ConstraintLayoutScope,
    private val badges: List<Badge>?,
    private val badgeReference: ConstrainedLayoutReference,
    private val anchorReference: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
    private val expCartPhotoBadgePackaging: Boolean,
    unused: Int,
) : (Composer, Int) -> Unit {
    /**
     * The caller's changed argument is not forwarded. updateChangedFlags(9) supplies the flags
     * instead, so the result does not depend on what the caller passes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        PreviewBadges(
            scope = scope,
            badges = badges,
            reference = badgeReference,
            anchor = anchorReference,
            preview = preview,
            expCartPhotoBadgePackaging = expCartPhotoBadgePackaging,
            composer = composer,
            changed = updateChangedFlags(9)
        )
    }
}
