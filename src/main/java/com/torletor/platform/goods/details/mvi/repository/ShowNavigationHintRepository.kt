/*
 * Reads and records whether the navigation hint was already shown.
 */
package com.torletor.platform.goods.details.mvi.repository

interface ShowNavigationHintRepository {

    fun isShown(): Boolean

    fun setShown()
}
