package com.torletor.platform.cart.repository

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Сигнализирует когда произошла ошибка при редактировании адреса.
 */
class EditAddressErrorDataSource {

    /**
     * No replay, so errors emitted while nobody collects are dropped.
     */
    val addressEditErrorFlow = MutableSharedFlow<Throwable?>()
}
