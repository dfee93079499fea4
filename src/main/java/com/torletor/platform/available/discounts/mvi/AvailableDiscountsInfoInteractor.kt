/*
 * Public contract for the discounts model: a Model of this state and effect that is also a
 * coroutine scope.
 */
package com.torletor.platform.available.discounts.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface AvailableDiscountsInfoInteractor : Model<AvailableDiscountsInfoState, AvailableDiscountsInfoEffect>, CoroutineScope
