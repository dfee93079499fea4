package com.torletor.platform.navigation

interface Navigator {
    fun canExecute(command: Command): Boolean

    fun execute(command: Command)
}
