/*
 * Keeps the interactor and the state-to-view-state mapper across configuration changes and exposes
 * the interactor's state flow to the Compose content.
 */
package com.torletor.platform.lentapay.choosebank.dialog

import androidx.lifecycle.ViewModel
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogInteractor

internal class ChooseBankDialogViewModel(
    val interactor: ChooseBankDialogInteractor,
    val stateToViewStateMapper: ChooseBankDialogViewStateMapper
) : ViewModel() {
    val stateFlow = interactor.stateFlow
}
