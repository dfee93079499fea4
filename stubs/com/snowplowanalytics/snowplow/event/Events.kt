// Stand-in for the Snowplow tracker v2 API, which no registry serves: an event, and a self-describing event built from a JSON with its schema.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

abstract class Event

class SelfDescribing(val eventData: SelfDescribingJson) : Event()
