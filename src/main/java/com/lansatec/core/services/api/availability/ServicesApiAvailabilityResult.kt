package com.lansatec.core.services.api.availability

data class ServicesApiAvailabilityResult(
    val available: Boolean,
    val category: Category,
    val data: Int?,
) {
    enum class Category {
        AVAILABLE,
        SERVICE_MISSING_OR_UPDATE_REQUIRED,
        HMS_ERROR,
        CHECKER_MISSING,
    }
}
