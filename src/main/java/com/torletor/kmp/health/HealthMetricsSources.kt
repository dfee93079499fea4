/*
 * Builds a hooks source that gives each monolith or gateway request at most one health-metrics
 * observer, sharing one runtime and one set of body rules across all of them; a request without a
 * metric identifier gets an empty observer list.
 */
package com.torletor.kmp.health

import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.monolith.MonolithEnvelope
import com.torletor.kmp.monolith.MonolithRequest
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkCallHooksSource

internal fun healthMetricsHooks(
    runtime: HealthMetricsRuntime,
    rules: HealthBodyRules,
): NetworkCallHooksSource = object : NetworkCallHooksSource {
    override fun hooksFor(request: MonolithRequest): NetworkCallHooks =
        NetworkCallHooks(
            observers = listOfNotNull(
                request.metricEvent?.let {
                    // The third argument is null here, whereas gateway calls pass the request's
                    // team.
                    HealthMetricsCall(
                        it,
                        request.operation,
                        null,
                        when (request.envelope) {
                            // The envelope picks the body shape; this when is exhaustive, so a new
                            // envelope value won't compile until it is mapped here.
                            MonolithEnvelope.REST -> HealthBody.MONOLITH_REST
                            MonolithEnvelope.JSON_RPC -> HealthBody.MONOLITH_JSON_RPC
                        },
                        rules,
                        runtime,
                    )
                },
            ),
        )

    // Here operationId fills both of the first two arguments, and a null operationId yields no
    // observer.
    override fun hooksFor(request: GatewayRequest): NetworkCallHooks =
        NetworkCallHooks(
            observers = listOfNotNull(
                request.operationId?.let { HealthMetricsCall(it, it, request.team, HealthBody.GATEWAY, rules, runtime) },
            ),
        )
}
