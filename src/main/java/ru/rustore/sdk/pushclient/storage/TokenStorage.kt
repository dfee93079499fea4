package ru.rustore.sdk.pushclient.storage

import ru.rustore.sdk.pushclient.model.NewTokenResult

internal interface TokenStorage {
    fun save(token: String): String?

    fun read(): NewTokenResult

    fun clear()
}
