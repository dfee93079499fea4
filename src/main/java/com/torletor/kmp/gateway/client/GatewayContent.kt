package com.torletor.kmp.gateway.client

import kotlinx.serialization.KSerializer

/** A materialised request body. */
public sealed interface GatewayContent {
    /** A JSON body — the [KSerializer] drives [value]'s encoding. */
    public class Json<T>(
        public val value: T,
        public val serializer: KSerializer<T>,
    ) : GatewayContent

    /** A form body; present as an empty marker here. */
    public class Form : GatewayContent
}
