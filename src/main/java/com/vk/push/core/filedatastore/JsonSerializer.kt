package com.vk.push.core.filedatastore

import org.json.JSONObject

interface JsonSerializer {
    fun toJson(): JSONObject
}
