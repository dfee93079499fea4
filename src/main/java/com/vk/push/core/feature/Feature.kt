/*
 * Sealed hierarchy of typed features, each pairing a lookup key with a default value of Boolean,
 * String or Int type.
 */
package com.vk.push.core.feature

internal sealed class Feature(val key: String) {

    class BooleanFeature(
        key: String,
        val defaultValue: Boolean
    ) : Feature(key)

    class StringFeature(
        key: String,
        val defaultValue: String
    ) : Feature(key)

    class IntFeature(
        key: String,
        val defaultValue: Int
    ) : Feature(key)
}
