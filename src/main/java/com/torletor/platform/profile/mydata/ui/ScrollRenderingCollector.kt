package com.torletor.platform.profile.mydata.ui

import kotlinx.coroutines.flow.FlowCollector
import pro.userx.UserX

/**
 * Turns UserX compose scroll rendering off while a scroll is in progress and back on afterwards.
 */
internal object ScrollRenderingCollector : FlowCollector<Boolean> {

    /**
     * true means a scroll is running; rendering stays off until false arrives.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            UserX.setComposeScrollRenderingEnabled(false)
        } else {
            UserX.setComposeScrollRenderingEnabled(true)
        }
    }
}
