package com.torletor.platform.netclient

import kotlinx.serialization.json.Json

val netClientRequestJson =
    Json {
        // isLenient accepts unquoted keys and strings, and with explicitNulls = false null
        // properties are left out even when encodeDefaults is on.
        isLenient = true
        // для прочитывания неизвестных полей
        ignoreUnknownKeys = true
        // не передавать на сервер null поля
        explicitNulls = false
        //при десериализации игнорировать неожиданное значение null (возьмем дефолтное)
        coerceInputValues = true
        // сериализовать значения по умолчанию
        encodeDefaults = true
    }
