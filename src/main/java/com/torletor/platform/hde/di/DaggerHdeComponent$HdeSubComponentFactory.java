/*
 * Creates helpdesk subcomponents bound to one parent component, each paired with the source and
 * url strings given at creation.
 */
package com.torletor.platform.hde.di;

import com.torletor.platform.hde.hde.HdeComponent;

public final class DaggerHdeComponent$HdeSubComponentFactory implements HdeComponent.Factory {
    public final DaggerHdeComponent$HdeComponentImpl hdeComponentImpl;

    public DaggerHdeComponent$HdeSubComponentFactory(DaggerHdeComponent$HdeComponentImpl hdeComponentImpl) {
        this.hdeComponentImpl = hdeComponentImpl;
    }

    @Override
    public final DaggerHdeComponent$HdeSubComponentImpl create(String source, String url) {
        // Every create call builds a fresh HdeInteractorModule and a new subcomponent; none are
        // reused.
        return new DaggerHdeComponent$HdeSubComponentImpl(this.hdeComponentImpl, new com.torletor.platform.hde.di.hde.HdeModule.HdeInteractorModule(), source, url);
    }
}
