package com.torletor.platform.mockinterceptor

/**
 * Interface to load mock files
 */
interface MockContentLoader {
    /**
     * Loads content for the specified path
     * @param path Path to file
     * @return File content as string
     */
    fun load(path: String): String?

    /**
     * Prefetches content for the specified path.
     * @param path Path to file
     */
    fun prefetch(path: String)
}
