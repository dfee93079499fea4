/*
 * Repeats a managed operation's binding and hands the fresh result to the runner's settle step,
 * passing true as its flag.
 */
package ru.talrolor.network.passport

internal class AndroidSessionTransitionRunnerRetryManaged1(
    private val runner: AndroidSessionTransitionRunner,
    private val operation: AndroidSessionTransitionRunner.ManagedOperation,
) {
    suspend operator fun invoke(): AndroidSessionTransitionOutcome {
        val result = operation.binding.repeat()
        return runner.settle(operation, result, true)
    }
}
