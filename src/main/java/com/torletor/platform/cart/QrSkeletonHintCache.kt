/*
 * Non-suspending boolean store keyed by string; get returns a plain Boolean, never null.
 */
package com.torletor.platform.cart

interface QrSkeletonHintCache {
    fun set(key: String, value: Boolean)
    fun get(key: String): Boolean
}
