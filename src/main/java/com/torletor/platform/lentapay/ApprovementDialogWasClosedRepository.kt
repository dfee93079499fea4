package com.torletor.platform.lentapay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ApprovementDialogWasClosedRepository {

    /**
     * Starts as false and is exposed read-only, so only this class can change it.
     */
    private val _dialogClosedFlow = MutableStateFlow(false)

    val dialogClosedFlow: StateFlow<Boolean> = _dialogClosedFlow.asStateFlow()

}
