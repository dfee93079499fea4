/*
 * Combines the MVI model contract for account edit state and effects with a coroutine scope.
 */
package com.torletor.platform.lentapay.accountedit.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

internal interface AccountEditInteractor : Model<AccountEditState, AccountEditEffect>, CoroutineScope
