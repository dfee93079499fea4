/*
 * Combines the MVI model contract for this screen's state and effects with a coroutine scope.
 */
package com.torletor.platform.cart.can.not.edit.again.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CanNotEditAgainInteractor : Model<CanNotEditAgainState, CanNotEditAgainEffect>, CoroutineScope
