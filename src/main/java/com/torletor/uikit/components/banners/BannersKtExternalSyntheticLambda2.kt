/*
 * Reruns SingleBannerLoading on restart. Only the flags are captured, and the low bit is set to
 * force the call.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class BannersKtExternalSyntheticLambda2(private val changedFlags: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        SingleBannerLoading(composer, updateChangedFlags(changedFlags or 1))
    }
}
