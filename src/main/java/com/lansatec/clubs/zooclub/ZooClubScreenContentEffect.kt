/*
 * Records the first settled membership value and, on any later change, stores the new value and
 * asks the embedded host to reload.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.runtime.MutableState

import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

internal fun applySettledMembership(
    statusLoading: Boolean,
    isMember: Boolean,
    settledMembership: MutableState<Boolean?>,
    hostActions: MutableState<CmsHostEmbeddingActions?>
) {
    // Nothing is settled while the status is still loading.
    if (statusLoading) return
    val settled = settledMembership.value
    if (settled == null) {
        settledMembership.value = isMember
    } else if (settled != isMember) {
        settledMembership.value = isMember
        hostActions.value?.forceReload()
    }
}
