/*
 * Declares one callback that takes a set of deprecated toggle ids.
 */
package ru.talrolor.config.growthbook

interface DeprecatedIdsSink {
    fun replaceDeprecatedIds(ids: Set<String>)
}
