package com.torletor.kmp.toggle.api.kmp

interface ToggleOverride {
    /** Переприменить overrides из хранилища в текущую сессию. */
    suspend fun reloadOverridesFromStore()
}
