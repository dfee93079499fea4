package com.torletor.kmp.health

/**
 * Predicate over raw response bytes; returns named boolean results.
 */
fun interface HealthBodyRule {
    /**
     * The rule receives the whole raw body and does its own decoding.
     */
    fun check(body: ByteArray): Map<String, Boolean>
}
