/*
 * Forwards the sheet's Close and Approve actions to the handler; approval runs in viewModelScope,
 * so it is cancelled if the view model is cleared.
 */
package com.torletor.platform.sharedoverlays.adult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import kotlinx.coroutines.launch

class AdultViewModel(val adultApprovalHandler: AdultApprovalHandler) : ViewModel() {

    fun onClose() {
        adultApprovalHandler.close()
    }

    fun onApprove(operation: OperationBeforeAdultCheck) {
        viewModelScope.launch {
            adultApprovalHandler.approve(operation)
        }
    }
}
