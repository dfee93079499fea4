/*
 * Wraps an exception as a throwable that takes its message and cause from the wrapped one.
 */
package com.torletor.platform.push.collector.data.entity

internal data class NotificationCollectorException(
    override val cause: Exception,
) : Throwable(cause.message, cause)
