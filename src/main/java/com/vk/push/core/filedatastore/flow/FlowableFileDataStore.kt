package com.vk.push.core.filedatastore.flow

import com.vk.push.core.filedatastore.FileDataStore
import kotlinx.coroutines.flow.Flow

interface FlowableFileDataStore<T : Any> : FileDataStore<T> {
    fun flow(): Flow<T?>
}
