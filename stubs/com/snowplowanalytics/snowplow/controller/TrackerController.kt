// Stand-in for the Snowplow tracker v2 API, which no registry serves: the tracker the code sends events to, with its subject and session.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

interface TrackerController {
    val subject: SubjectController
    val session: SessionController?

    fun track(event: Event): UUID?
}

class SubjectController {
    fun setUserId(userId: String?) {
    }
}

class SessionController(val userId: String)
