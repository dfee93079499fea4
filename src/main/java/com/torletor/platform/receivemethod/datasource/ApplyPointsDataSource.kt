/*
 * Exposes a nullable shown flag as a property and writes it through setShown.
 */
package com.torletor.platform.receivemethod.datasource

interface ApplyPointsDataSource {

    val shown: Boolean?

    fun setShown(shown: Boolean)
}
