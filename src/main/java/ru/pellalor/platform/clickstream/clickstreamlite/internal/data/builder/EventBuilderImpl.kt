/*
 * Declares a class that only exposes its event data provider as a public property.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.builder

import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.EventDataProviderImpl

internal class EventBuilderImpl(val eventDataProvider: EventDataProviderImpl) {
}
