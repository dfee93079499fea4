/*
 * Keeps hidden order ids in a set that ignores duplicates and keeps insertion order.
 */
package com.torletor.platform.orderhistory.datasource

class HiddenOrdersDataSource {

    val hiddenIds: LinkedHashSet<String> = LinkedHashSet()
}
