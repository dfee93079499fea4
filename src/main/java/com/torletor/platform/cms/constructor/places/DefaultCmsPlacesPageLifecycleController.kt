/*
 * Tracks which page keys are attached and broadcasts lifecycle changes as a hot flow. Attach and
 * detach emit only when they change the set, while release always emits.
 */
package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class DefaultCmsPlacesPageLifecycleController : CmsPlacesPageLifecycleController {

    /**
     * A concurrent key set, so calls from several threads see one consistent membership.
     */
    private val attachedPages = ConcurrentHashMap.newKeySet<CmsPageKey>()
    /**
     * With replay 0, collectors that subscribe late miss earlier events. The 64-slot buffer lets
     * tryEmit return without suspending while it has room.
     */
    private val lifecycleChanges = MutableSharedFlow<CmsPlacesPageLifecycleChange>(
        replay = 0,
        extraBufferCapacity = 64
    )

    override val changes = lifecycleChanges.asSharedFlow()

    override fun attach(key: CmsPageKey) {
        // add returns false for an already attached key, so a repeated attach emits nothing.
        if (attachedPages.add(key)) {
            lifecycleChanges.tryEmit(
                CmsPlacesPageLifecycleChange(
                    key = key,
                    event = CmsPlacesPageLifecycleChangeEvent.Attach
                )
            )
        }
    }

    override fun detach(key: CmsPageKey) {
        // Detaching an unknown or already detached key emits nothing.
        if (attachedPages.remove(key)) {
            lifecycleChanges.tryEmit(
                CmsPlacesPageLifecycleChange(
                    key = key,
                    event = CmsPlacesPageLifecycleChangeEvent.Detach
                )
            )
        }
    }

    /**
     * Emits Release even if the key was never attached or was already detached.
     */
    override fun release(key: CmsPageKey) {
        attachedPages.remove(key)
        lifecycleChanges.tryEmit(
            CmsPlacesPageLifecycleChange(
                key = key,
                event = CmsPlacesPageLifecycleChangeEvent.Release
            )
        )
    }

    override fun isAttached(key: CmsPageKey): Boolean {
        return attachedPages.contains(key)
    }
}
