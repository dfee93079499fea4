/*
 * Builds an Nps component from the factory and the arguments, then returns its provided view model
 * cast to T, whatever modelClass is asked for.
 */
package com.torletor.platform.profile.nps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NpsViewModelFactory(
    private val factory: NpsComponent.Factory,
    private val arguments: NpsArguments
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).providesViewModelProvider.get() as T
}
