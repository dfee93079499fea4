/*
 * Declares a factory contract whose single method builds a view model from a SavedStateHandle
 * supplied by the caller.
 */
package com.yandex.pay.core.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel

internal interface IViewModelFactory {

    interface ISavedStateHandleViewModelFactory<TViewModel : ViewModel> {

        fun create(handle: SavedStateHandle): ChromeTabActivityViewModel

    }

}
