/*
 * Holds a runner, a step state and a dispatcher, and on each invocation passes the state and
 * dispatcher to the runner's execute.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

class StepRunnerCoroutine(
    private val runner: DispatchedSuspendAction,
    private val stepState: ConfirmOtpParams,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() {
        runner.execute(stepState, dispatcher)
    }
}
