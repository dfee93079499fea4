/*
 * Contract that joins the state-and-effect model with a coroutine scope, so implementers also
 * supply their coroutine context.
 */
package com.torletor.platform.cart.can.not.change.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CanNotChangeInteractor : Model<CanNotChangeState, CanNotChangeEffect>, CoroutineScope
