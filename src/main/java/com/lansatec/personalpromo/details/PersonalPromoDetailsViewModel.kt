/*
 * Exposes the interactor's state flow as-is and keeps the mapper the UI uses to turn that state
 * into view state. When the view model is cleared, its interactor is cancelled through the
 * coroutine scope cancel extension.
 */
package com.lansatec.personalpromo.details

import androidx.lifecycle.ViewModel
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsInteractor
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.cancel

class PersonalPromoDetailsViewModel(
    val interactor: PersonalPromoDetailsInteractor,
    val stateToViewStateMapper: (PersonalPromoDetailsState) -> PersonalPromoDetailsViewState
) : ViewModel() {
    val stateFlow: StateFlow<PersonalPromoDetailsState> = interactor.stateFlow

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
