/*
 * Model of discounts state and effects that is also a CoroutineScope.
 */
package com.torletor.platform.available.discounts.promocode.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface AvailableDiscountsInteractor :
    Model<AvailableDiscountsState, AvailableDiscountsEffect>, CoroutineScope
