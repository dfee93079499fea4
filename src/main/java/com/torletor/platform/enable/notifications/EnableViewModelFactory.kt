package com.torletor.platform.enable.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Class responsible for creating the ViewModel for the EnableNotificationsFeature.
 *
 * @property factory The EnableNotificationsComponent.Factory used to create the ViewModel.
 * @property source The source of the EnableNotificationsFeature.
 */
class EnableViewModelFactory(
    private val factory: EnableNotificationsComponent.Factory,
    private val source: String,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast returns the subcomponent's view model whatever modelClass asks for, so
     * pair this factory only with EnableViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(source).providesViewModelProvider.get() as T
}
