package com.lansatec.core.services.api.availability

import com.lansatec.core.services.api.ServicesApiType
import com.lansatec.core.services.api.availability.ServicesApiAvailabilityResult.Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.talrolor.di.LentaServicesApiAvailabilityModule_ProvideServicesApiAvailabilityFactory

class ServicesApiAvailabilityTest {

    private val hmsDown = ServicesApiAvailabilityResult(false, Category.HMS_ERROR, 3)
    private val resolver = LentaServicesApiAvailabilityModule_ProvideServicesApiAvailabilityFactory(
        { mapOf(ServicesApiType.HMS to ServicesApiAvailability.AvailabilityChecker { hmsDown }) },
        { "HMS,UNKNOWN" },
    ).get()

    @Test
    fun configuredServicesKeepTheirOrderAndUnknownNamesFallBackToGooglePlay() {
        assertEquals(listOf(ServicesApiType.HMS, ServicesApiType.GOOGLE_PLAY), resolver.getServicesApiTypes())
        assertEquals(ServicesApiType.HMS, resolver.getCurrentServiceType())
        assertFalse(resolver.isServicesAvailable(ServicesApiType.HMS))
        assertEquals(hmsDown, resolver.getServicesAvailabilityResult(ServicesApiType.HMS))
    }

    @Test
    fun aServiceWithoutCheckerIsUnavailableAndAnUnlistedChoiceFallsBackToTheFirst() {
        assertEquals(
            ServicesApiAvailabilityResult(false, Category.CHECKER_MISSING, null),
            resolver.getServicesAvailabilityResult(ServicesApiType.GOOGLE_PLAY),
        )
        resolver.setServicesApiType(ServicesApiType.GOOGLE_PLAY)
        assertEquals("GOOGLE_PLAY", resolver.getCurrentServiceTypeName())
        resolver.setServicesApiType(ServicesApiType.RU_STORE)
        assertEquals(ServicesApiType.HMS, resolver.getCurrentServiceType())
    }
}
