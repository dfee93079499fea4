/*
 * ViewModelProvider factory that calls the component factory on each request and returns the view
 * model taken from that subcomponent's provider.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.profile.developsettings.DevelopSettingsComponent

class DevelopSettingsModelFactory(private val factory: DevelopSettingsComponent.Factory) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val subComponent = factory.create()
        val model = subComponent.providesViewModelProvider.get()

        return model as T
    }
}
