/*
 * Exposes push token restoration by passing in the application's own dependencies.
 */
package ru.talrolor

internal suspend fun CommonApplication.restorePushTokens() = restorePushTokenDelivery(
    servicesApiAvailability = servicesApiAvailability,
    processor = pushTokenDeliveryProcessor,
    storage = pushTokenDeliveryStorage,
    lentaLogger = lentaLogger,
)
