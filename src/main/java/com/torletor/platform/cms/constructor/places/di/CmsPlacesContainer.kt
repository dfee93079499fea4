package com.torletor.platform.cms.constructor.places.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.places.api.CmsPlacesAndroidApi

/**
 * Static container holding a single [CmsPlacesAndroidApi] built from [CmsPlacesDependencies].
 */
public object CmsPlacesContainer :
    DoubleCheckContainer<CmsPlacesAndroidApi, CmsPlacesDependencies>(
        { deps -> DaggerCmsPlacesComponent.factory().create(deps) }
    )
