/*
 * ViewModelProvider factory that, on each create call, builds a fresh AboutServiceComponent from
 * the stored arguments and returns the view model it provides, cast unchecked to the requested
 * type.
 */
package com.torletor.platform.profile.aboutservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.profile.about_service.AboutServiceArguments
import com.torletor.platform.profile.about_service.AboutServiceComponent

internal class AboutServiceViewModelFactory(
    private val factory: AboutServiceComponent.Factory,
    private val arguments: AboutServiceArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).providesViewModelProvider.get() as T
}
