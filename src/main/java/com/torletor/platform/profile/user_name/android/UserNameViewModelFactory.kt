/*
 * Builds UserNameViewModel through a new subcomponent created from the screen arguments.
 */
package com.torletor.platform.profile.user_name.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.profile.di.`DaggerProfileComponent$UserNameSubComponentImpl`
import com.torletor.platform.profile.user_name.UserNameArguments
import com.torletor.platform.profile.user_name.UserNameComponent

internal class UserNameViewModelFactory(
    private val factory: UserNameComponent.Factory,
    private val arguments: UserNameArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call creates its own subcomponent from the arguments, and the view model comes from
        // that subcomponent's provider.
        val component: `DaggerProfileComponent$UserNameSubComponentImpl` = factory.create(arguments = arguments)
        val viewModel: UserNameViewModel = component.providesViewModelProvider.get()
        return viewModel as T
    }
}
