/*
 * Connects ViewModelProvider to the component factory. Each create call builds a new component
 * from the arguments and returns its view model, cast to the requested class without a check.
 */
package com.lansatec.personalpromo.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.personalpromo.PersonalPromoDetailsArguments

@Suppress("UNCHECKED_CAST")
class PersonalPromoDetailsViewModelFactory(
    private val args: PersonalPromoDetailsArguments,
    private val factory: PersonalPromoDetailsComponent.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(args).provideViewModelProvider.get() as T
    }
}
