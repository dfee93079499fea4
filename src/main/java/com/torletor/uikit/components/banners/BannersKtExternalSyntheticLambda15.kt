/*
 * Reruns OnScrolledLaunchedEffect with the captured pager state and callback when Compose restarts
 * its scope. It forces the call by setting the low bit of the captured flags.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class BannersKtExternalSyntheticLambda15(
    private val pagerState: PagerState,
    private val onScrolled: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        OnScrolledLaunchedEffect(pagerState, onScrolled, composer, updatedFlags)
    }
}
