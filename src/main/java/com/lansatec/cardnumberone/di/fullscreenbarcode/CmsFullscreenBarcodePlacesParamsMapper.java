/*
 * Builds the CMS places load parameters for the fullscreen barcode screen. The incoming store
 * state is cast, but the result reads no field of it.
 */
package com.lansatec.cardnumberone.di.fullscreenbarcode;

import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore;
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey;
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey;
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams;

import kotlin.jvm.functions.Function1;

public final class CmsFullscreenBarcodePlacesParamsMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FullscreenBarcodeStore.State state = (FullscreenBarcodeStore.State) obj;
        CmsPlacesScreenKey screenKey = CmsKnownPlacesScreen.FULLSCREEN_BARCODE.getScreenKey();
        // The page key puts the prefix before the page's screen key, so a screen key of abc would
        // give cms_places:abc.
        String pageKey = "cms_places:".concat(CmsPlacePage.FullscreenBarcode.INSTANCE.getScreenKey());
        // The last two load parameters are always passed as null.
        return new CmsPlacesLoadParams(screenKey, new CmsPageKey(pageKey), null, null);
    }
}
