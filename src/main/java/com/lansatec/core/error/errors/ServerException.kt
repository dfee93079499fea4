/*
 * IOException carrying a ServerError; as a data class, equality compares the wrapped error.
 */
package com.lansatec.core.error.errors

import java.io.IOException

data class ServerException(val error: ServerError) : IOException()
