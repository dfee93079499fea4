/*
 * Runs a developer server change by passing its origin to the runner's action factory.
 */
package ru.talrolor.network.passport

private class DeveloperServerChangeStep(
    private val runner: AndroidSessionTransitionRunner,
    private val origin: AndroidSessionTransitionOrigin.DeveloperServerChange
) {
    suspend operator fun invoke() {
        runner.actionFactory.changeServer(origin)
    }
}
