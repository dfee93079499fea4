/*
 * Wraps an effect sink into a query callback that forwards each query to onAddressQuery.
 */
package com.torletor.platform.receivemethod.map.ui

import com.torletor.platform.receivemethod.map.SelectOnMapEffect

fun addressQueryListener(effect: (SelectOnMapEffect) -> Unit): (String) -> Unit = { query ->
    onAddressQuery(query, effect)
}
