/*
 * Recomputes a visibility flag from each host state; the flag is true only if the structure holds
 * a descriptor whose type the policy includes.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsWidgetVisibilityPolicy
import com.torletor.platform.cms.constructor.host.includes

private class HostVisibilityUpdater(
    private val state: MutableState<Boolean>,
    private val policy: CmsWidgetVisibilityPolicy,
) : (CmsConstructorHostState) -> Unit {

    override operator fun invoke(hostState: CmsConstructorHostState) {
        // Any missing link in the chain, or an empty descriptor list, yields false.
        state.value = hostState.structureEntry
            ?.structure
            ?.descriptors
            ?.any { policy.includes(it.type) }
            ?: false
    }
}
