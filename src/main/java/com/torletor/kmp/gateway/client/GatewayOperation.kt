package com.torletor.kmp.gateway.client

import com.torletor.kmp.gateway.HttpMethod

/**
 * The declared surface of one gateway operation, passed to [GatewayClient.execute]. Wire-string
 * assembly lives in [GatewayClient]; this is pure data.
 */
public class GatewayOperation(
    public val method: HttpMethod,
    public val path: String,
    public val operationId: String,
    public val team: String,
)
