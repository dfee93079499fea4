package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.CardHomeStore;
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage;
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams;

import kotlin.jvm.functions.Function1;

public final class CmsPlacesLoadParamsMapper implements Function1<CardHomeStore.State, CmsPlacesLoadParams> {
    @Override
    public CmsPlacesLoadParams invoke(CardHomeStore.State state) {
        // The state is ignored, so every call yields identical params for the card screen and the
        // CardNumberOne page, with both nulls fixed.
        return new CmsPlacesLoadParams(
                CmsKnownPlacesScreen.CARD.getScreenKey(),
                CmsPlacePage.CardNumberOne.INSTANCE.getPageKey(),
                null,
                null
        );
    }
}
