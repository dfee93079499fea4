package com.torletor.platform.user

/**
 * Store latest orders on client side
 *
 */
interface CachedRecentOrdersRepository
