/*
 * A no-argument callback that reports a system-type back-to-start-page press to analytics and then
 * sends a back navigation effect.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.analytics.BackToStartPageType
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect

internal class BackToStartPageSystemClick(
    private val onEffect: (HomeEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The analytics effect goes out before the navigation effect, and both go through the same
        // onEffect sink.
        onEffect(AnalyticsEffect.BackToStartPagePressed(BackToStartPageType.SYSTEM))
        onEffect(NavigationEffect.Back)
    }
}
