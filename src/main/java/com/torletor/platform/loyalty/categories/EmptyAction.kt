/*
 * Shared no-op lambda of type () -> Unit, visible only inside this file.
 */
package com.torletor.platform.loyalty.categories

private val EmptyAction = {}
