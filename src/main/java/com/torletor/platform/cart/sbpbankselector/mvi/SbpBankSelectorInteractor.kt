/*
 * Bank selector MVI model over its state and effects, also a coroutine scope.
 */
package com.torletor.platform.cart.sbpbankselector.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface SbpBankSelectorInteractor : Model<SbpBankSelectorState, SbpBankSelectorEffect>, CoroutineScope
