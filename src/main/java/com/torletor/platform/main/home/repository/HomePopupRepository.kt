package com.torletor.platform.main.home.repository

import com.torletor.platform.entity.popup.Popup

interface HomePopupRepository {
    /**
     * A successful result may carry null, so callers must handle an absent popup.
     */
    suspend fun getPopup(): Result<Popup?>
    suspend fun hidePopup(popupId: Long): Result<Unit?>
}
