/*
 * Wraps the cause of a failed write in an IOException.
 */
package com.vk.push.core.filedatastore

import java.io.IOException

class WriteException(override val cause: Throwable?, override val message: String = "Write failed") : IOException(message, cause)
