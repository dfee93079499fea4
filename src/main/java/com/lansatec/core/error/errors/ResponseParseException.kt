/*
 * IOException whose message defaults to a fixed no-error-list text and whose cause defaults to
 * null.
 */
package com.lansatec.core.error.errors

import java.io.IOException

class ResponseParseException(
    override val cause: Throwable? = null,
    override val message: String? = "No error in ErrorList found"
) : IOException(message, cause)
