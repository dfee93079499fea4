// Stand-in for the Snowplow tracker v2 API, which no registry serves: a length of time.
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

class TimeMeasure(val value: Long, val unit: TimeUnit)
