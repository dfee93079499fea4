/*
 * Turns dotted version strings into either a packed integer or a ReleaseVersion, returning null
 * unless the first two parts are integers; ReleaseVersion compares major, then minor, then patch.
 */
package com.torletor.platform.entity.app

object AppVersionComparator {

    @JvmStatic
    fun String.toReleaseNumber(): Int? {
        return split('.').let { numbers ->
            val major = numbers.getOrNull(0)?.toIntOrNull() ?: return null
            val minor = numbers.getOrNull(1)?.toIntOrNull() ?: return null
            // Example: "3.12.7" gives 3 * 1000 + 12 = 3012; later parts are ignored.
            major * 1000 + minor
        }
    }

    @JvmStatic
    fun String.toReleaseVersion(): ReleaseVersion? {
        return split('.').let { numbers ->
            val major = numbers.getOrNull(0)?.toIntOrNull() ?: return null
            val minor = numbers.getOrNull(1)?.toIntOrNull() ?: return null
            // A missing or non-numeric patch becomes 0, so "2.5" parses as 2.5.0.
            val patch = numbers.getOrNull(2)?.toIntOrNull() ?: 0
            ReleaseVersion(major, minor, patch)
        }
    }

    data class ReleaseVersion(
        val major: Int,
        val minor: Int,
        val patch: Int,
    ) : Comparable<ReleaseVersion> {
        override fun compareTo(other: ReleaseVersion): Int {
            if (major != other.major) return major.compareTo(other.major)
            if (minor != other.minor) return minor.compareTo(other.minor)
            return patch.compareTo(other.patch)
        }
    }
}
