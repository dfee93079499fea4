/*
 * Selects a services API from a fixed, ordered list of types given at construction and delegates
 * each availability check to the checker mapped to that type. Each list entry carries a current
 * flag: setServicesApiType moves the flag, and getCurrentServiceType reads it.
 */
package com.lansatec.core.services.api.availability

import com.lansatec.core.services.api.ServicesApiType

class ServicesApiAvailabilityResolver(
    types: List<ServicesApiType>,
    checkers: Map<ServicesApiType, ServicesApiAvailability.AvailabilityChecker>
) : ServicesApiAvailability {
    private val services = ArrayList(types.map { Service(type = it, current = false) })
    private val checkers = checkers

    override fun getServicesAvailabilityResult(
        type: ServicesApiType
    ): ServicesApiAvailabilityResult {
        // A type with no mapped checker reports unavailable with CHECKER_MISSING and null data
        // instead of failing.
        return checkers[type]?.getServicesAvailabilityResult()
            ?: ServicesApiAvailabilityResult(
                false,
                ServicesApiAvailabilityResult.Category.CHECKER_MISSING,
                null
            )
    }

    override fun getCurrentServiceType(): ServicesApiType {
        // Before any set call the first listed type counts as current, and an empty list yields
        // GOOGLE_PLAY.
        return services.firstOrNull { it.current }?.type ?: services.firstOrNull()?.type
            ?: ServicesApiType.GOOGLE_PLAY
    }

    override fun setServicesApiType(type: ServicesApiType) {
        // A type missing from the list clears every flag, so reads fall back to the first type.
        services.forEachIndexed { index, service ->
            if (service.type == type) {
                services[index] = service.copy(current = true)
            } else {
                if (service.current) {
                    services[index] = service.copy(current = false)
                }
            }
        }
    }

    override fun getCurrentServiceTypeName(): String {
        return getCurrentServiceType().name
    }

    override fun getServicesApiTypes(): ArrayList<ServicesApiType> {
        return ArrayList(services.map { it.type })
    }

    /**
     * Immutable, so flag changes replace list elements with copies.
     */
    private data class Service(
        val type: ServicesApiType,
        val current: Boolean
    )
}
