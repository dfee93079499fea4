/*
 * Wraps a block in a new lambda that calls it each time it is invoked.
 */
package com.torletor.platform.orderstatus.content

internal fun invokeDelegate(block: () -> Unit): () -> Unit = { block() }
