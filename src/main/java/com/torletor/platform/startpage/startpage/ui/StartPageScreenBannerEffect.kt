/*
 * Reports that the shop-mode banner was shown by passing its analytic effect to the given
 * callback.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.bannerIamShopModeShown(effect: (StartPageEffect) -> Unit): Unit =
    effect(StartPageEffect.Analytic.BannerIamShopModeShown)
