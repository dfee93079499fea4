/*
 * Fetches a promocode string for an update type, wrapped in a network result that holds either the
 * code or an error.
 */
package com.torletor.platform.inappupdate.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.inappupdate.UpdateApplicationType
import com.torletor.platform.netcliententity.NetworkResult

internal interface UpdateApplicationPromocodeRepository {
    suspend fun generate(type: UpdateApplicationType): NetworkResult<String, BaseNetworkError>
}
