/*
 * Runs one pending runnable at a time on the given looper's thread, using delayed Handler messages
 * keyed by a single id.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.timer

import android.os.Handler
import android.os.Looper
import android.os.Message

internal class TimerHandler(looper: Looper) : Handler(looper), ITimerHandler {

    private val runnableMap = mutableMapOf<Int, Runnable>()

    override fun handleMessage(msg: Message) {
        val id = msg.what
        // Messages with an id that was never registered fall back to default Handler handling.
        if (runnableMap.containsKey(id)) {
            val runnable = runnableMap[msg.what]
            runnable?.run()
        } else {
            super.handleMessage(msg)
        }
    }

    override fun startTimer(delay: Long, runnable: Runnable) {
        // Cancels any earlier pending timer first, so a new call replaces the old runnable and
        // only the latest one fires.
        removeMessages(MainTimerId)
        runnableMap[MainTimerId] = runnable
        sendEmptyMessageDelayed(MainTimerId, delay)
    }

    private companion object {
        const val MainTimerId = 1
    }
}
