/*
 * Wraps a single no-argument click callback in one object.
 */
package com.torletor.platform.listing.android

class ErrorListeners(
    val onClick: () -> Unit,
)
