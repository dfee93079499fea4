/*
 * Lists the possible health metric outcomes, each paired with the name that is sent to analytics.
 */
package com.torletor.platform.health

enum class HealthMetricsStatus(val analyticsName: String) {
    ERROR("Error"),
    EXCEPTION("Exception"),
    OK("Ok"),
}
