package com.torletor.platform.cms.constructor.core.models.places.registry

import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey

/**
 * Read-side contract for place declarations.
 *
 * [placeIds] returns the ordered [CmsPlaceId] tokens declared for a screen.
 */
public interface CmsPlacesRegistryReader {

    /**
     * Order is the declared slot order. The in-memory implementation returns an empty list for
     * unknown screens.
     */
    public fun placeIds(screenKey: CmsPlacesScreenKey): List<CmsPlaceId>
}
