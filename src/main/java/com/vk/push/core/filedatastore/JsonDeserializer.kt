package com.vk.push.core.filedatastore

import org.json.JSONObject

fun interface JsonDeserializer<T> {
    fun fromJson(json: JSONObject): T
}
