/*
 * Runs a block only while both the coroutine and its request identity remain current, checking
 * before and after.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.network.NetworkRequestIdentity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.currentCoroutineContext

/**
 * It throws IllegalStateException if the context has no NetworkRequestIdentity.
 */
internal suspend fun <T> CoroutineScope.selectorScoped(block: suspend () -> T): T { val context = currentCoroutineContext(); val identity = checkNotNull(context[NetworkRequestIdentity]); context.ensureActive(); identity.ensureCurrent(); return block().also { context.ensureActive(); identity.ensureCurrent() } }
