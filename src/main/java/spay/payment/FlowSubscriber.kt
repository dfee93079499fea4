/*
 * Collects every flow value into a FlowSubscriberAction built for the given target.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Any?>.subscribe(feature: FlowTarget) =
    collect(FlowSubscriberAction(feature))
