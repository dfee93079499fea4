/*
 * Declares, for each known screen, the ordered list of CMS place ids, as screen definitions built
 * once when the object is first used. Catalog, subcategory, listing and search screens take their
 * ids from CmsPlaceGuids groups joined with +, while the remaining screens list literal ids.
 * buildDefinition turns each screen and id list into a CmsPlacesScreenDefinition keyed by the
 * screen's screenKey, with one slot per id in list order. Each screen appears once here, which
 * InMemoryCmsPlacesRegistry's init check requires of any collection it receives.
 */
package com.torletor.platform.cms.constructor.core.models.places.definitions

import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids.Catalog
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids.Listing
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids.Search
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids.SubCategory
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceSlot
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceSlotKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenDefinition

/**
 * Several screens share ids: PROFILE_PARTIAL repeats both PROFILE ids and then adds one, and
 * START_PAGE_PARTIAL holds only the last START_PAGE id. Slot keys come from position, so that
 * shared id is slot_4 on START_PAGE but slot_0 on START_PAGE_PARTIAL.
 */
internal object CmsCatalogSearchPlacesDefinitions {

    @JvmField
    val allDefinitions: List<CmsPlacesScreenDefinition> = listOf(
        buildDefinition(
            screen = CmsKnownPlacesScreen.CATALOG_LEVEL_1,
            placeIds = Catalog.underSearch + Catalog.underCategories
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.CATALOG_LEVEL_2,
            placeIds = SubCategory.headers + SubCategory.rows
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.CATALOG_LEVEL_3,
            placeIds = Listing.headers + Listing.rows
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.SEARCH,
            placeIds = Search.headers + Search.rows
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.SEARCH_UNIFIED,
            placeIds = Search.unifiedEmpty
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.PROFILE,
            placeIds = listOf(
                "6792d182-2695-471e-bd98-7928507757c1",
                "76584e9f-acff-47b4-86bc-a3ef3823fb6b",
            )
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.PROFILE_PARTIAL,
            placeIds = listOf(
                "6792d182-2695-471e-bd98-7928507757c1",
                "76584e9f-acff-47b4-86bc-a3ef3823fb6b",
                "2decfa56-3d83-47a0-b958-f0d9af42e1d1",
            )
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.START_PAGE,
            placeIds = listOf(
                "5e09d49f-47a0-42be-8b4e-83932a8bcdef",
                "c544462c-4361-43f8-951f-e5b860e1af54",
                "cb060915-d41f-4f23-be6a-412d84f9a9da",
                "4d00fb5a-7095-4df0-8500-666d5e6b76e6",
                "3e72563b-6de2-47f8-9ec2-741968bc9dce",
            )
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.START_PAGE_PARTIAL,
            placeIds = listOf(
                "3e72563b-6de2-47f8-9ec2-741968bc9dce",
            )
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.ORDER_HISTORY,
            placeIds = listOf(
                "f42dfcab-105e-4e3a-817e-ec2d31817395",
            )
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.FULLSCREEN_BARCODE,
            placeIds = listOf(
                "ead9c513-8c30-4377-b176-35c511b241c5",
                "e5818ac4-33b9-4c23-b53b-f1bd64043cf3",
            )
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.CARD,
            placeIds = listOf(
                "99e8c41b-e981-4dd7-bad2-85118b1dba6f",
                "92cc7a84-cdfd-45f2-a91d-8028a82da7d5",
                "6b033ae7-42e2-403e-ae08-96f508ccfd07",
            )
        ),
        buildDefinition(
            screen = CmsKnownPlacesScreen.FAVORITE_CATEGORIES,
            placeIds = listOf(
                "7a8ae7a5-9f63-4216-ac9c-73edd93c84c5",
            )
        ),
    )

    // Slot keys follow the order of the place ids: slot_0, slot_1, ...
    fun buildDefinition(
        screen: CmsKnownPlacesScreen,
        placeIds: List<String>,
    ): CmsPlacesScreenDefinition =
        CmsPlacesScreenDefinition(
            screenKey = screen.screenKey,
            slots = placeIds.mapIndexed { index, guid ->
                CmsPlaceSlot(
                    slotKey = CmsPlaceSlotKey("slot_$index"),
                    placeId = CmsPlaceId(guid),
                )
            }
        )
}
