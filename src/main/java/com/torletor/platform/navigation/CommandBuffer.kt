/*
 * Sends navigation commands to the navigator that accepts them, and queues them until attach is
 * called. attach replays the queue in FIFO order. execute unwraps GuardedCommand and
 * CommandTransaction recursively and hands any other command to the first navigator in the set
 * whose canExecute returns true.
 */
package com.torletor.platform.navigation

import com.lansatec.core.log.LentaLogger

import java.util.LinkedList

class CommandBuffer(
    val navigator: CompositeNavigator,
    val logger: LentaLogger,
    val runOnMainIfNeeded: (() -> Unit) -> Unit,
) {

    val pendingCommands = LinkedList<Command>()
    var attached = false

    fun attach() {
        attached = true

        while (pendingCommands.isNotEmpty()) {
            execute(
                pendingCommands.poll()
            )
        }
    }

    fun execute(command: Command) {
        when (command) {
            is GuardedCommand -> {
                // When canDeliver returns false, the wrapped command and both hooks are skipped
                // with no log.
                if (command.canDeliver()) {
                    command.beforeExecute?.invoke()
                    execute(command.command)
                    command.afterExecute?.invoke()
                }
            }
            is CommandTransaction -> command.commands.forEach(::execute)
            else -> {
                // The set's iteration order decides which navigator wins when several accept the
                // same command.
                val executingNavigator = navigator.navigators
                    .firstOrNull { it.canExecute(command) }
                if (executingNavigator != null) {
                    executingNavigator.execute(command)
                } else {
                    // An unmatched command is dropped after this warning, not re-queued.
                    logger.logWarning(
                        TAG,
                        "Command $command is not executed, " +
                            "because navigator for this command type is not found",
                        null
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "CommandBuffer"
    }
}
