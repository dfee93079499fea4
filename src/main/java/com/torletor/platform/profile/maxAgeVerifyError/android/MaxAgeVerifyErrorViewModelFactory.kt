/*
 * Bridges ViewModelProvider to the Dagger subcomponent that provides the screen's ViewModel.
 */
package com.torletor.platform.profile.maxAgeVerifyError.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorArguments
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorComponent

class MaxAgeVerifyErrorViewModelFactory(
    val factory: MaxAgeVerifyErrorComponent.Factory,
    val arguments: MaxAgeVerifyErrorArguments
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a fresh subcomponent from the stored arguments and casts the provided
        // object to T without checking modelClass.
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
