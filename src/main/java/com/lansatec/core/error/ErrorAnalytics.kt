/*
 * Gives each network error an analytics status label: the HTTP code for API errors, the
 * InternetError name otherwise.
 */
package com.lansatec.core.error

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError

internal fun BaseNetworkError.getStatusCodeForAnalyticsMethod() = when (this) {
    is ApiErrorNew -> httpCode.toString()
    is InternetError -> name
}
