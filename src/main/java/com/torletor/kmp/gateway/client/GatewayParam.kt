package com.torletor.kmp.gateway.client

import kotlinx.serialization.KSerializer

/**
 * One runtime parameter slot for [GatewayClient.execute]. The [KSerializer] it carries turns the
 * in-memory [value] into its wire strings.
 */
public class GatewayParam<T>(
    public val name: String,
    public val value: T,
    public val serializer: KSerializer<T>,
)
