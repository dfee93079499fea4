package com.torletor.platform.receivemethod.di.map

import com.lansatec.core.error.android.analytics.AppErrorDiagnosticsMapper
import com.lansatec.core.error.errors.BaseError
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload

class SelectOnMapErrorDiagnostics : (BaseError?, Throwable?, String) -> AppErrorDiagnosticsPayload? {

    override fun invoke(error: BaseError?, throwable: Throwable?, origin: String): AppErrorDiagnosticsPayload? =
        when {
            error != null -> AppErrorDiagnosticsMapper.from(error, origin)
            throwable != null -> AppErrorDiagnosticsMapper.from(throwable, origin)
            else -> null
        }
}
