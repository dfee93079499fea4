/*
 * Holds the store type the build targets and the package name put into store links.
 */
package com.torletor.platform.store.navigation

import com.torletor.platform.entity.StoreType

data class AppStoreData @JvmOverloads constructor(
    val appStoreType: StoreType,
    val packageName: String = "com.icemobile.lenta.prod"
)
