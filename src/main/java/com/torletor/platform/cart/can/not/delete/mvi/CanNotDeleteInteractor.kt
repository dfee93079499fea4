/*
 * Pairs this popup's MVI model contract with a coroutine scope that callers can cancel.
 */
package com.torletor.platform.cart.can.not.delete.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CanNotDeleteInteractor : Model<CanNotDeleteState, CanNotDeleteEffect>, CoroutineScope
