package com.torletor.platform.cart

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CartChangedRepository {

    /**
     * Default replay and buffer are zero, so a signal emitted with no collector is dropped.
     */
    private val mutableSignalFlow = MutableSharedFlow<Unit>()
    val cartChangedSignal = mutableSignalFlow.asSharedFlow()

}
