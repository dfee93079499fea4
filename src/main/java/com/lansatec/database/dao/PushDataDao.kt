/*
 * Declares the storage operations for push data: save one model, list the unsent ones, and delete
 * by a list of ids.
 */
package com.lansatec.database.dao

import com.lansatec.database.entity.push.PushDataModel

interface PushDataDao {

    fun deleteIfSentToCollector(id: List<String>)

    fun getAllNotSendToCollector(): List<PushDataModel>

    fun savePushToDatabase(pushData: PushDataModel)
}
