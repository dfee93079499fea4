/*
 * Supplies store legend entries synchronously, and loads each legend icon by path through a
 * suspending call that can return null.
 */
package com.torletor.platform.receivemethod.datasource

import com.torletor.platform.useraddress.data.StoreLegend
import java.io.Serializable

interface StoresLegendDataSource {
    fun getLegend(): List<StoreLegend>

    suspend fun getLegendIcon(path: String): Serializable?
}
