/*
 * Adapts a lambda into an AndroidX saved-state view model factory, so the framework supplies the
 * SavedStateHandle for the owner and default arguments.
 */
package com.yandex.pay.core.di.viewmodel

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

internal class ViewModelSavedStateFactory<VM : ViewModel>(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val viewModelProvider: (SavedStateHandle) -> VM,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * key and modelClass are ignored, and the cast to T is unchecked, so the lambda must return
     * the class the caller requests.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = viewModelProvider(handle) as T

}
