/*
 * Contract for choosing among mobile services APIs: it lists the known types, checks each type's
 * availability and tracks which type is current.
 */
package com.lansatec.core.services.api.availability

import com.lansatec.core.services.api.ServicesApiType

interface ServicesApiAvailability {
    fun getServicesApiTypes(): ArrayList<ServicesApiType>

    fun getServicesAvailabilityResult(
        type: ServicesApiType
    ): ServicesApiAvailabilityResult

    /**
     * Reduces the full result to its available flag, so it carries the same checker-missing and
     * error cases as false.
     */
    fun isServicesAvailable(type: ServicesApiType): Boolean {
        return getServicesAvailabilityResult(type).available
    }

    fun getCurrentServiceType(): ServicesApiType

    fun setServicesApiType(type: ServicesApiType)

    fun getCurrentServiceTypeName(): String

    /**
     * Single-method hook through which one type's availability check is plugged in.
     */
    fun interface AvailabilityChecker {
        fun getServicesAvailabilityResult(): ServicesApiAvailabilityResult
    }
}
