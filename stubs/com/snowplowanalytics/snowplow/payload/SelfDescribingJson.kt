// Stand-in for the Snowplow tracker v2 API, which no registry serves: event data with the schema it follows.
package com.snowplowanalytics.snowplow.payload

class SelfDescribingJson(val schema: String, val data: Any?)
