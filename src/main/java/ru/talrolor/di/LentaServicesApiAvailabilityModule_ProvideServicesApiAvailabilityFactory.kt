package ru.talrolor.di

import com.lansatec.core.services.api.ServicesApiType
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lansatec.core.services.api.availability.ServicesApiAvailabilityResolver
import dagger.internal.Factory
import dagger.internal.Provider

public class LentaServicesApiAvailabilityModule_ProvideServicesApiAvailabilityFactory(
  public val checkersProvider: Provider<Map<ServicesApiType, ServicesApiAvailability.AvailabilityChecker>>,
  public val pushApiServicesProvider: Provider<String>,
) : Factory<ServicesApiAvailability> {
  public override fun get(): ServicesApiAvailabilityResolver {
    val fallback = ServicesApiType.GOOGLE_PLAY
    val checkers = checkersProvider.get()
    val pushApiServices = pushApiServicesProvider.get()
    // Comma-separated type names; unknown names fall back to Google Play
    val types: List<ServicesApiType> = try {
      pushApiServices.split(",").map { name ->
        try {
          ServicesApiType.valueOf(name)
        } catch (e: Exception) {
          fallback
        }
      }
    } catch (e: Exception) {
      listOf(fallback)
    }
    return ServicesApiAvailabilityResolver(types, checkers)
  }

  public companion object {
    @JvmStatic
    public fun create(
      checkersProvider: Provider<Map<ServicesApiType, ServicesApiAvailability.AvailabilityChecker>>,
      pushApiServicesProvider: Provider<String>,
    ): LentaServicesApiAvailabilityModule_ProvideServicesApiAvailabilityFactory =
      LentaServicesApiAvailabilityModule_ProvideServicesApiAvailabilityFactory(checkersProvider, pushApiServicesProvider)
  }
}
