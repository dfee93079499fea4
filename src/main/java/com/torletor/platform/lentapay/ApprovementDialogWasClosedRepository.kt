/*
 * Holds one Boolean, false at start, that writers set through _dialogClosedFlow and readers
 * observe through the read-only dialogClosedFlow.
 */
package com.torletor.platform.lentapay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ApprovementDialogWasClosedRepository {

    val _dialogClosedFlow = MutableStateFlow(false)

    val dialogClosedFlow: StateFlow<Boolean> = _dialogClosedFlow.asStateFlow()

}
