package com.torletor.platform.overlay.orchestrator

import kotlinx.coroutines.flow.StateFlow

/** Отдаёт и принимает признак показа шторки автоопределения магазина. */
interface StoreAutodetectionSheetRepository {

    /**
     * Being a StateFlow, collectors receive the current value immediately on subscription.
     */
    fun isShown(): StateFlow<Boolean>

    fun setShown(isShown: Boolean)
}
