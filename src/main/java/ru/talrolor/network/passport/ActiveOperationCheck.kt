/*
 * Tests whether a managed session transition is still the live one: the application scope must be
 * active, and the runner must still hold this operation, its ticket and the last accepted closure.
 * After that, the result's cleanup policy gives the answer.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionClosure
import com.torletor.kmp.auth.tokens.SessionClosureResult
import kotlinx.coroutines.isActive

private class ActiveOperationCheck(
    private val runner: AndroidSessionTransitionRunner,
    private val operation: AndroidSessionTransitionRunner.ManagedOperation,
    private val ticket: Any?,
    private val closure: SessionClosure,
    private val result: SessionClosureResult
) : () -> Boolean {
    override fun invoke(): Boolean {
        if (!runner.applicationScope.isActive) return false
        // These are identity checks, so a new operation or ticket object fails the check even if
        // it is equal to the old one.
        if (runner.managed !== operation || operation.ticket !== ticket) return false
        if (runner.passportSession.sessionCloser.lastAcceptedClosure() !== closure) return false
        // Branches follow the declaration order of the result's cleanup policy
        return when (result.cleanup.ordinal) {
            0 -> closure.current(result)
            1 -> {
                !runner.passportSession.session.isReady()
            }
            2 -> false
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
