/*
 * Model of input-code state and effects, also acting as coroutine scope.
 */
package com.torletor.platform.coupons.transfer.inputcode

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface InputCodeInteractor : Model<InputCodeState, InputCodeEffect>, CoroutineScope
