package com.vk.push.core.utils

import android.os.Handler
import android.os.Looper
import android.os.MessageQueue

object IdleHandler {

    // Runs the task once the main thread's message queue becomes idle.
    fun post(task: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())

        handler.post {
            // Read inside the post so this is the main thread's queue.
            val queue = Looper.myQueue()

            val idleHandler = MessageQueue.IdleHandler {
                task()

                // False removes the handler after one run.
                false
            }

            queue.addIdleHandler(idleHandler)
        }
    }
}
