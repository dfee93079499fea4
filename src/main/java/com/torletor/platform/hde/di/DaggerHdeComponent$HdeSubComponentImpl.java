/*
 * Holds the state of one helpdesk subcomponent: the parent component plus the source and url
 * strings it was created with. The values are stored as given, with no null checks.
 */
package com.torletor.platform.hde.di;

public final class DaggerHdeComponent$HdeSubComponentImpl {
    public final DaggerHdeComponent$HdeComponentImpl hdeComponentImpl;
    public final String source;
    public final String url;

    public DaggerHdeComponent$HdeSubComponentImpl(DaggerHdeComponent$HdeComponentImpl hdeComponentImpl, com.torletor.platform.hde.di.hde.HdeModule.HdeInteractorModule hdeInteractorModule, String source, String url) {
        this.hdeComponentImpl = hdeComponentImpl;
        this.source = source;
        this.url = url;
    }
}
