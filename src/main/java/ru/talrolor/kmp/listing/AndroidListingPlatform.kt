/*
 * Maps a KMP AddRemoveSource to the same-named platform entry, else null.
 */
package ru.talrolor.kmp.listing

import com.torletor.platform.cart.entity.analytics.AddRemoveSource

fun com.torletor.kmp.cart.domain.analytics.AddRemoveSource.toPlatformOrNull(): AddRemoveSource? =
    AddRemoveSource.entries.firstOrNull { it.name == name }
