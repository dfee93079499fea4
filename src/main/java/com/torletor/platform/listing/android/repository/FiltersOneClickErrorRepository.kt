package com.torletor.platform.listing.android.repository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FiltersOneClickErrorRepository {
    /**
     * With no replay, subscribers only get errors emitted after they start collecting.
     */
    private val errorsMutableFlow: MutableSharedFlow<Any> = MutableSharedFlow()
    internal val errorFlow: SharedFlow<Any> = errorsMutableFlow.asSharedFlow()
}
