/*
 * Contract for saving a push data model and for a suspending send that returns a network result.
 */
package com.torletor.platform.push.collector.data.repository

import com.lansatec.database.entity.push.PushDataModel
import com.torletor.platform.netcliententity.NetworkResult

interface PushCollectorRepository {
    fun save(data: PushDataModel)
    suspend fun send(): NetworkResult<*, *>
}
