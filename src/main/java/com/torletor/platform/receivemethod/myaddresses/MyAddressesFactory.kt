/*
 * Adapts the component factory to ViewModelProvider.Factory so Android can build this screen's
 * view model with fixed arguments.
 */
package com.torletor.platform.receivemethod.myaddresses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent

class MyAddressesFactory(
    val factory: MyAddressesComponent.Factory,
    val arguments: MyAddressesArguments
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is unused, and each call builds a new component.
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
