/*
 * Classifies a failed network result as an abandoned request rather than a real error, judged from
 * its original throwable.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.torletor.platform.netcliententity.NetworkResult

import java.io.IOException
import java.util.concurrent.CancellationException

fun NetworkResult.Error<*, *>.isAbandonedStartPageRequest(): Boolean {
    val throwable = originalThrowable
        ?: return false
    // Substring checks ignore case, so a message such as "socket closed: canceled" matches; the
    // session check applies to any throwable type, not only IOException.
    return throwable is CancellationException ||
        (throwable is IOException && throwable.message?.contains(other = "Canceled", ignoreCase = true) == true) ||
        (throwable.message?.contains(other = "Session invalidated", ignoreCase = true) == true)
}
