/*
 * Holds the logger and toggle repository that OpenTelemetryAnalytics reads, with equality, hashing
 * and text defined by hand over both fields.
 */
package com.torletor.platform.analytics.openTelemetry

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.toggle.TogglesRepository

class TelemetryDependencies(
    val logger: LentaLogger,
    val toggleRepository: TogglesRepository
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelemetryDependencies) return false
        if (toggleRepository != other.toggleRepository) return false
        if (logger != other.logger) return false
        return true
    }

    override fun hashCode(): Int {
        // Weights the toggle repository's hash by 31 and adds the logger's, so equal instances
        // hash equally.
        return logger.hashCode() + toggleRepository.hashCode() * 31
    }

    override fun toString(): String {
        return "TelemetryDependencies(toggleRepository=$toggleRepository, logger=$logger)"
    }
}
