/*
 * Declares a contract for scheduling a runnable to run after a delay in milliseconds.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.timer

internal interface ITimerHandler {
    fun startTimer(delay: Long, runnable: Runnable)
}
