/*
 * Models analytics error kinds as a sealed hierarchy, each carrying a type name and a title text.
 * Exception wraps a caught java.lang.Exception and exposes it through the exception property. In
 * the base class that property is null, so callers can read a cause from any RtmError without
 * checking the subclass. Logic carries only the names its caller passes in.
 */
package com.yandex.pay.core.analytics.api.errors

import org.json.JSONObject

internal sealed class RtmError(
    val errorTypeName: String,
    val titleDetails: String,
) {

    internal class Exception(
        override val exception: java.lang.Exception,
    ) : RtmError("Exception", "Failed to process an uncaught exception") {

        val details: String? = "Failed to process an uncaught exception"

        init {
            JSONObject().apply {
                this.put("timestamp", System.currentTimeMillis().toString())
                this.put("exception_name", exception.javaClass.canonicalName)
                this.put("message", exception.message)
                this.put("payload", null)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Exception) return false
            // Throwable keeps identity equality, so two Exception errors are normally equal only
            // when they wrap the same exception instance.
            return exception == other.exception && details == other.details
        }

        override fun hashCode(): Int = (exception.hashCode() * 31 + (details?.hashCode() ?: 0)) * 31

        override fun toString(): String =
            "Exception(exception=$exception, details=$details, additional=null)"
    }

    internal class Logic(
        errorTypeName: String,
        titleDetails: String,
    ) : RtmError(errorTypeName, titleDetails) {

        override fun equals(other: Any?): Boolean = this === other || other is Logic

        override fun hashCode(): Int = 75824118

        override fun toString(): String = "Logic(details=RedirectionConfigLoadFailure)"
    }

    /**
     * Only Exception overrides this; every other error reports no cause.
     */
    open val exception: Throwable?
        get() = null

}
