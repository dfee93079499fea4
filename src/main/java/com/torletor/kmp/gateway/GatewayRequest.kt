/*
 * Describes one gateway call: its method, path, query, headers, optional body, and optional
 * operation id and team.
 */
package com.torletor.kmp.gateway

class GatewayRequest(
    val method: HttpMethod,
    val path: String,
    val query: GatewayQuery,
    val headers: Map<String, String>,
    val body: GatewayBody?,
    val operationId: String?,
    val team: String?,
)
