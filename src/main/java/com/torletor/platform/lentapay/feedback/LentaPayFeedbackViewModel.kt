/*
 * Gives the Compose content the interactor's state flow and the state-to-view-state mapper, and
 * cancels the interactor when the view model is cleared.
 */
package com.torletor.platform.lentapay.feedback

import androidx.lifecycle.ViewModel
import com.torletor.platform.lentapay.feedback.mapper.LentaPayFeedbackStateToViewStateMapper
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackInteractor
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class LentaPayFeedbackViewModel(
    val interactor: LentaPayFeedbackInteractor,
    val stateToViewStateMapper: LentaPayFeedbackStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<LentaPayFeedbackState> = interactor.stateFlow

    override fun onCleared() {
        // The interactor is a coroutine scope; cancelling it stops its work together with the
        // screen.
        interactor.cancel()
        super.onCleared()
    }
}
