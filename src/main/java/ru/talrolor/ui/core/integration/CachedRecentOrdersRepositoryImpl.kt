/*
 * Implements CachedRecentOrdersRepository without overriding anything, so it relies entirely on
 * the interface's default members.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.user.CachedRecentOrdersRepository

internal class CachedRecentOrdersRepositoryImpl : CachedRecentOrdersRepository
