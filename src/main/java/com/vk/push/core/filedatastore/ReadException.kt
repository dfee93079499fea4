/*
 * Wraps the cause of a failed read in an IOException.
 */
package com.vk.push.core.filedatastore

import java.io.IOException

class ReadException(override val cause: Throwable?, override val message: String = "Read failed") : IOException(message, cause)
