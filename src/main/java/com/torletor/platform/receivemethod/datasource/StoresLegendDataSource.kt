package com.torletor.platform.receivemethod.datasource

import java.io.Serializable

interface StoresLegendDataSource {
    val legend: List<*>

    /**
     * This suspends and may return null for the given path.
     */
    suspend fun getLegendIcon(path: String): Serializable?
}
