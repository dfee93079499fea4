package com.torletor.platform.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HomeViewModelFactory(
    private val homeComponentFactory: HomeComponent.Factory,
    private val fragmentArguments: HomePageArguments,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        homeComponentFactory.create(fragmentArguments).providesViewModelProvider.get() as T
}
