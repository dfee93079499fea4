/*
 * Suspend lambda that, only when invoked, runs source.execute with the stored target and
 * dispatcher.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

internal class SuspendWithDispatcher(
    private val source: SuspendSource,
    private val target: SuspendTarget,
    private val dispatcher: CoroutineDispatcher,
) : suspend () -> Unit {

    override suspend fun invoke() {
        source.execute(target, dispatcher)
    }
}
