/*
 * Buffers events in a list guarded by listLock and hands copies to whoever collects the flow.
 * Flushes come from a timer, restarted after every attempt, or from EventDelegateImpl. Events are
 * cleared only after the channel accepts the copy, so they stay buffered while nothing collects.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import ru.pellalor.platform.clickstream.clickstreamlite.internal.configuration.ClickstreamSettings
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.Event
import ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.timer.ITimerHandler

internal class EventsStorageImpl(
    val settings: ClickstreamSettings,
    private val timer: ITimerHandler,
) {
    val listLock = Any()
    val storeEventsList = mutableListOf<Event>()

    private var eventsReadyListener: EventsReadyListener? = null

    fun sendImmediate() {
        synchronized(listLock) {
            if (storeEventsList.isNotEmpty()) {
                eventsReadyListener?.let {
                    // toList sends a copy, so clearing the buffer afterwards does not change the
                    // batch already handed to the channel.
                    if (it.producerScope.trySend(storeEventsList.toList()).isSuccess) {
                        storeEventsList.clear()
                    }
                }
            }

            // The timer is restarted on every call, including calls from the timer's own callback,
            // which keeps flushing periodic.
            timer.startTimer(settings.sendTimerDelay) { sendImmediate() }
        }
    }

    fun subscribeToEvents(): Flow<List<Event>> = callbackFlow {
        // A later collection replaces the listener, so batches go only to the most recent
        // collector.
        eventsReadyListener = EventsReadyListener(this)

        awaitClose {
            eventsReadyListener = null
        }
    }

    init {
        timer.startTimer(settings.sendTimerDelay) {
            sendImmediate()
        }
    }

}
