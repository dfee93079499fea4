/*
 * Keeps one in-memory Boolean, false at start, that setShown writes and isShown exposes as a
 * read-only flow.
 */
package ru.talrolor.ui.storeautodetection

import com.torletor.platform.overlay.orchestrator.StoreAutodetectionSheetRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Простое in-memory хранилище состояния видимости шторки.
 * Не персистирует значение между сессиями.
 */
class StoreAutodetectionSheetRepositoryImpl : StoreAutodetectionSheetRepository {

    private val _isShown = MutableStateFlow(false)
    override fun isShown(): StateFlow<Boolean> = _isShown.asStateFlow()

    override fun setShown(value: Boolean) {
        // StateFlow drops equal values, so setting the current value again emits nothing to
        // collectors.
        _isShown.value = value
    }
}
