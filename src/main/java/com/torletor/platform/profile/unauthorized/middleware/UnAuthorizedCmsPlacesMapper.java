/*
 * Provides two unrelated mapping functions behind one Function1 type, with classId choosing which
 * one invoke runs. Id 0 produces fixed CMS load parameters for the profile screen and page. Any
 * other id wraps the incoming flow in an input-effect filter for a lifecycle-aware delivery
 * middleware.
 */
package com.torletor.platform.profile.unauthorized.middleware;

import com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage;
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public final class UnAuthorizedCmsPlacesMapper implements Function1 {
    // Selects which of the two mapping functions this instance performs.
    public final int classId;

    public UnAuthorizedCmsPlacesMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // The argument is ignored in this case; the two trailing parameters are always
                // null, so every call yields equal parameters.
                return new CmsPlacesLoadParams(CmsKnownPlacesScreen.PROFILE.getScreenKey(), CmsPlacePage.Profile.INSTANCE.getPageKey(), null, null);
            default:
                // Any id other than 0, such as 1 or -1, lands here; a non-Flow argument throws
                // ClassCastException.
                return new OnDeliveryChangedWithLifecycleMiddlewareAdapter.InputEffectFilter((Flow) obj);
        }
    }
}
