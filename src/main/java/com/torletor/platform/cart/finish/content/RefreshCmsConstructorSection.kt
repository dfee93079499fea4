/*
 * Refreshes the captured host actions at most once for each new reload trigger value.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

private fun refreshCmsConstructorSection(
    hostActions: MutableState<CmsHostEmbeddingActions?>,
    reloadTrigger: MutableIntState,
    lastHandledReloadTrigger: MutableState<Int>,
) {
    val actions = hostActions.value
    // A trigger of zero means no reload was requested, and a value equal to the last handled one
    // has already been refreshed.
    if (reloadTrigger.intValue <= 0) return
    if (reloadTrigger.intValue == lastHandledReloadTrigger.value) return
    if (actions == null) return

    // The value is recorded only when actions exist, so a trigger that arrives before capture
    // still refreshes once capture happens.
    lastHandledReloadTrigger.value = reloadTrigger.intValue
    actions.refresh()
}
