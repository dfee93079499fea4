/*
 * Returns a click handler that sends the open-profile navigation effect on every call.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.NavigationEffect

private fun OpenProfileActionFun(
    onNavigation: (NavigationEffect) -> Unit
): () -> Unit = { onNavigation(NavigationEffect.OpenProfile) }
