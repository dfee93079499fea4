/*
 * Creates the child-profile ViewModel by building a component for the given arguments and taking
 * the ViewModel from its provider.
 */
package com.torletor.platform.children.childprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ChildProfileViewModelFactory(
    private val factory: ChildProfileComponent.Factory,
    private val arguments: ChildProfileArguments,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory
        .create(arguments)
        .provideViewModelProvider
        .get() as T
}
