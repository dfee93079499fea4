/*
 * Declares a class whose only members are the metadata and profile providers passed to its
 * constructor, both exposed as public read-only properties.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.builder

import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.MetaProviderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.ProfileProviderImpl

internal class EventsPackageBuilderImpl(
    val metaProvider: MetaProviderImpl,
    val profileProvider: ProfileProviderImpl
) {
}
