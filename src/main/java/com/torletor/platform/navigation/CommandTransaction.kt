/*
 * Groups commands that CommandBuffer executes one by one in list order.
 */
package com.torletor.platform.navigation

data class CommandTransaction(
    val commands: List<Command>
) : Command
