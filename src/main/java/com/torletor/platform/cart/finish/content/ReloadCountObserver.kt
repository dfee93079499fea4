/*
 * Counts returns to the started state: the first ON_START seen only sets a shared flag, and each
 * later ON_START increments the reload trigger.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ReloadCountObserver(
    private val state: MutableIntState,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_START) return
        // The flag is not held per observer, so once it is set, a new observer's first ON_START
        // increments as well.
        if (CmsConstructorSectionEntryTracker.hasEnteredOnce) {
            state.intValue++
        } else {
            CmsConstructorSectionEntryTracker.hasEnteredOnce = true
        }
    }
}
