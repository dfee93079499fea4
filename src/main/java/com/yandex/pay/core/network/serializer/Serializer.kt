/*
 * Decodes JSON text into a type given as a KType, and the reified helper builds that KType from T.
 */
package com.yandex.pay.core.network.serializer

import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal interface Serializer {
    fun <T> decodeFromJson(json: String, type: KType): T
}

internal inline fun <reified T> Serializer.decodeFromJson(body: String): T = decodeFromJson(body, typeOf<T>())
