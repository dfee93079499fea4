/*
 * Wraps a MissionsLoadingSkeleton call as a function of a Composer and an Int, forwarding the
 * stored modifier and flags.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class MissionsLoadingSkeletonLambda(
    private val flags: Int,
    // accepted but not used
    extraFlags: Int,
    private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The last argument is always updateChangedFlags(1), whatever the stored flags are.
        MissionsLoadingSkeleton(
            modifier = modifier,
            composer,
            flags,
            updateChangedFlags(1),
        )
    }
}
