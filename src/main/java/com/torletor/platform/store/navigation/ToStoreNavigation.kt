/*
 * Declares two ways to open a store page: a default target or a caller-supplied URL.
 */
package com.torletor.platform.store.navigation

interface ToStoreNavigation {

    fun navigateToStore()
    fun navigateToStoreUseUrl(url: String)
}
