/*
 * Orders multicheckbox filter responses by their position value, so sorting a list of them puts
 * lower positions first.
 */
package com.torletor.platform.goods.android.repository

import org.openapitools.client.models.CatalogMulticheckboxFilterResponse
import java.util.Comparator

internal class CatalogMulticheckboxPositionComparator<T> : Comparator<CatalogMulticheckboxFilterResponse> {
    override fun compare(o1: CatalogMulticheckboxFilterResponse, o2: CatalogMulticheckboxFilterResponse): Int {
        return compareValues(o1.position, o2.position)
    }
}
