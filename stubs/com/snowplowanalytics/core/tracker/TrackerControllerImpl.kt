// Stand-in for the Snowplow tracker v2 API, which no registry serves: a tracker that keeps every event it is sent.
package com.snowplowanalytics.core.tracker

import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.SessionController
import com.snowplowanalytics.snowplow.controller.SubjectController
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

class TrackerControllerImpl(serviceProvider: ServiceProvider) : TrackerController {
    private val tracked = mutableListOf<Event>()

    val trackedEvents: List<Event>
        get() = synchronized(tracked) { tracked.toList() }

    override val subject: SubjectController = SubjectController()

    override val session: SessionController? =
        if (serviceProvider.configurations.filterIsInstance<TrackerConfiguration>().all { it.sessionContext }) {
            SessionController(UUID.randomUUID().toString())
        } else {
            null
        }

    override fun track(event: Event): UUID {
        val eventId = UUID.randomUUID()
        synchronized(tracked) { tracked.add(event) }
        return eventId
    }
}
