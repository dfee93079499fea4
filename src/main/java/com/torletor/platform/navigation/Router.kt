/*
 * Runs each command through runOnMainIfNeeded. It executes the command at once once the buffer is
 * attached, and otherwise queues it for attach.
 */
package com.torletor.platform.navigation

class Router(
    private val commandBuffer: CommandBuffer
) {

    fun navigate(command: Command) {
        commandBuffer.runOnMainIfNeeded {
            if (commandBuffer.attached) {
                commandBuffer.execute(command)
            } else {
                commandBuffer.pendingCommands.add(command)
            }
        }
    }
}
