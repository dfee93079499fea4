package com.torletor.platform.cms.constructor.core.models.places.registry

import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenDefinition
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey

/**
 * Builds an immutable in-memory registry from explicit definitions.
 *
 * This is the base mechanism without any specific business screen placement.
 */
internal class InMemoryCmsPlacesRegistry(
    definitions: Collection<CmsPlacesScreenDefinition>
) : CmsPlacesRegistryReader {

    private val screensByKey: Map<CmsPlacesScreenKey, CmsPlacesScreenDefinition> =
        definitions.associateBy { it.screenKey }

    init {
        // associateBy keeps only the last definition per key, so a smaller map reveals duplicates.
        // Construction then fails with IllegalStateException.
        check(screensByKey.size == definitions.size) {
            "screen keys must be unique in places registry"
        }
    }

    /**
     * An unknown screen key yields an empty list, never null or an exception.
     */
    override fun placeIds(screenKey: CmsPlacesScreenKey): List<CmsPlaceId> =
        screensByKey[screenKey]?.slots?.map { it.placeId }.orEmpty()
}
