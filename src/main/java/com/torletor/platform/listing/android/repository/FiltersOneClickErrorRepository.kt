/*
 * Passes network errors to collectors through a shared flow with no replay, so an error emitted
 * while nobody collects is lost. Both flows are module-internal.
 */
package com.torletor.platform.listing.android.repository

import com.lansatec.core.error.errors.BaseNetworkError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FiltersOneClickErrorRepository {
    internal val errorsMutableFlow: MutableSharedFlow<BaseNetworkError> = MutableSharedFlow()
    internal val errorFlow: SharedFlow<BaseNetworkError> = errorsMutableFlow.asSharedFlow()
}
