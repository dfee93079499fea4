/*
 * Builds the club ViewModel from a component made with the screen arguments. It ignores the
 * requested class and casts the result to it.
 */
package com.lansatec.clubs.appdiscovery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AppDiscoveryClubViewModelFactory(
    val factory: AppDiscoveryClubComponent.Factory,
    val arguments: AppDiscoveryClubArguments,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments).provideViewModelProvider.get() as T
    }
}
