package com.torletor.platform.main.home.repository

interface HomePopupRepository {
    /**
     * A successful result may carry null, so callers must handle an absent popup.
     */
    suspend fun getPopup(): Result<HomePopup?>
    suspend fun hidePopup(popupId: Long): Result<Unit?>
}
