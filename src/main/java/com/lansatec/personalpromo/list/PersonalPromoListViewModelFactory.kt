package com.lansatec.personalpromo.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.personalpromo.PersonalPromoListArguments

class PersonalPromoListViewModelFactory(
    private val factory: PersonalPromoListComponent.Factory,
    private val arguments: PersonalPromoListArguments
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and casts the result without a check, so asking for any other class fails
     * with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (factory.create(arguments).provideViewModelProvider.get() as T)
    }
}
