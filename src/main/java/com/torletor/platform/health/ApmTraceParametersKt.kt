/*
 * Creates a trace id: a random UUID with its hyphens removed, 32 hex characters.
 */
package com.torletor.platform.health

import java.util.UUID

fun createTraceId(): String =
    UUID.randomUUID().toString().replace("-", "")
