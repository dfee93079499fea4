package com.vk.push.core.filedatastore

interface FileDataStore<T> {
    suspend fun read(): T?

    suspend fun write(data: T): Boolean

    suspend fun edit(transform: (data: T) -> T): Boolean

    suspend fun clear(): Boolean
}
