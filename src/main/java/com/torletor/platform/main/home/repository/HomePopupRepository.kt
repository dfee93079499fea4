/*
 * Suspending calls that load a popup and hide one by its Long ID, each returning a NetworkResult
 * typed with BaseNetworkError.
 */
package com.torletor.platform.main.home.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.popup.Popup
import com.torletor.platform.netcliententity.NetworkResult

interface HomePopupRepository {
    suspend fun getPopup(): NetworkResult<Popup, BaseNetworkError>
    suspend fun hidePopup(popupId: Long): NetworkResult<Unit, BaseNetworkError>
}
