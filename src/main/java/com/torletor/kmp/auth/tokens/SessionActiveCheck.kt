/*
 * True only while the scope is active and SessionEpochs has not started closing.
 */
package com.torletor.kmp.auth.tokens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class SessionActiveCheck(private val scope: CoroutineScope, private val epochs: SessionEpochs) : () -> Boolean {
    override fun invoke(): Boolean = scope.isActive && !epochs.closing.get()
}
