/*
 * Wraps the producer side of a callbackFlow so the storage can push event batches into it.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data

import kotlinx.coroutines.channels.ProducerScope

import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.Event

internal class EventsReadyListener(
    val producerScope: ProducerScope<List<Event>>,
)
