/*
 * Shares approval decisions through a Boolean flow with no replay, so late collectors miss earlier
 * values.
 */
package com.torletor.platform.lentapay

import kotlinx.coroutines.flow.MutableSharedFlow

class PayApprovementRepository {
    val approvementFlow = MutableSharedFlow<Boolean>()
}
