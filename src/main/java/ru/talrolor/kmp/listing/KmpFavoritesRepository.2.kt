package ru.talrolor.kmp.listing

import com.torletor.kmp.cart.domain.analytics.AddRemoveSource

/**
 * Matches enum constants by name; returns null when the KMP enum has no constant with the same
 * name.
 */
internal fun com.torletor.platform.cart.entity.analytics.AddRemoveSource.toKmpOrNull(): AddRemoveSource? =
    com.torletor.kmp.cart.domain.analytics.AddRemoveSource
        .entries
        .firstOrNull { it.name == name }
