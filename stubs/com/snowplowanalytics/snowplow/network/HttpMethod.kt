// Stand-in for the Snowplow tracker v2 API, which no registry serves: the method events are sent with.
package com.snowplowanalytics.snowplow.network

enum class HttpMethod { POST }
