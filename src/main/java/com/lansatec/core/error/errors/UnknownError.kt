package com.lansatec.core.error.errors

/**
 * An error with no known cause.
 */
object UnknownError : BaseError
