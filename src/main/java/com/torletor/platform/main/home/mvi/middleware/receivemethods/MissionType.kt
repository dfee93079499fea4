/*
 * Holds a selected receive method: its type, defaulting to "delivery", plus an optional store, an
 * active flag and info texts.
 */
package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.torletor.kmp.receivemethod.data.Store

data class MissionType(
    val type: String = "delivery",
    val store: Store? = null,
    val isActive: Boolean = true,
    val infoTitle: String? = null,
    val infoText: String? = null
)
