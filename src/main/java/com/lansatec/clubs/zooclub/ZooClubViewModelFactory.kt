/*
 * Creates a new component on each call and returns the view model from its provider, cast to the
 * requested class.
 */
package com.lansatec.clubs.zooclub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ZooClubViewModelFactory(
    private val factory: ZooClubComponent.Factory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create().provideViewModelProvider.get() as T
    }
}
