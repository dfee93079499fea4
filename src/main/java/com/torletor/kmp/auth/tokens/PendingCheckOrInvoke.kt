/*
 * With classId 0, reports whether the closer has a pending closure; any other id invokes target as
 * a function.
 */
package com.torletor.kmp.auth.tokens

internal class PendingCheckOrInvoke(
    private val target: Any?,
    private val classId: Int,
) : () -> Any {
    override fun invoke(): Any = when (classId) {
        0 -> (target as SessionCloser).pending != null
        else -> (target as Function0<Unit>).invoke()
    }
}
