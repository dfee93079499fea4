/*
 * Observes a lifecycle and removes itself from it once the owner reaches its destroyed state.
 */
package com.yandex.pay.core.mvi.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewBindingDelegateLifecycleObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
