package com.torletor.kmp.addpet.data

import com.torletor.kmp.gateway.client.GatewayClient
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

object GatewayPetRepositoryDecoders {
    @Suppress("UNCHECKED_CAST")
    fun <T> decoderFor(type: Class<T>, client: GatewayClient): (ByteArray) -> T =
        client.decoder(serializer(type) as KSerializer<T>)
}
