/*
 * Asks Google Play services about the application context and turns the returned status code into
 * an availability result. Only ConnectionResult.SUCCESS counts as available, and every other code
 * maps to SERVICE_MISSING_OR_UPDATE_REQUIRED.
 */
package com.lansatec.core.services.api.google

import android.app.Application
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lansatec.core.services.api.availability.ServicesApiAvailabilityResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GoogleApiAvailabilityChecker(
    private val context: Application
) : ServicesApiAvailability.AvailabilityChecker {
    override fun getServicesAvailabilityResult(): ServicesApiAvailabilityResult {
        val googlePlayServicesResult: Int =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        val available = googlePlayServicesResult == ConnectionResult.SUCCESS
        return ServicesApiAvailabilityResult(
            available = available,
            category = if (available) {
                ServicesApiAvailabilityResult.Category.AVAILABLE
            } else {
                ServicesApiAvailabilityResult.Category.SERVICE_MISSING_OR_UPDATE_REQUIRED
            },
            data = googlePlayServicesResult
        )
    }
}
