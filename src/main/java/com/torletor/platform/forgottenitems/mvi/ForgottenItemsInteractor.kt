/*
 * Combines the MVI Model contract for forgotten-items state and effects with CoroutineScope.
 */
package com.torletor.platform.forgottenitems.mvi

import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.mvi.model.Model

interface ForgottenItemsInteractor : Model<ForgottenItemsState, ForgottenItemsEffect>, CoroutineScope
