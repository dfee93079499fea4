/*
 * Combines a Model over CartFinishState and CartFinishEffect with a CoroutineScope, so
 * implementers can launch coroutines directly.
 */
package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CartFinishInteractor : Model<CartFinishState, CartFinishEffect>, CoroutineScope
