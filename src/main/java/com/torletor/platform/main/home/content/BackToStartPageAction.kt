/*
 * Builds the start page back-arrow click handler, which sends its effects through one shared
 * callback.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.analytics.BackToStartPageType
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect

/**
 * Each call sends the analytics effect tagged as a back-arrow press first, then the back
 * navigation effect.
 */
internal fun BackToStartPageActionFun(
    onEffect: (Any) -> Unit
): () -> Unit = {
    onEffect(AnalyticsEffect.BackToStartPagePressed(BackToStartPageType.BACK_ARROW))
    onEffect(NavigationEffect.Back)
}
