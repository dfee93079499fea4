/*
 * Runs its command, between optional hooks, only if canDeliver returns true when executed.
 */
package com.torletor.platform.navigation

class GuardedCommand(
    val command: Command,
    val canDeliver: () -> Boolean,
    val beforeExecute: (() -> Unit)? = null,
    val afterExecute: (() -> Unit)? = null,
) : Command
