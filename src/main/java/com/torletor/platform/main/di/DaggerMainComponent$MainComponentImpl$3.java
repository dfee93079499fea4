/*
 * Lazily builds a new authorized B2B web-view subcomponent factory bound to the parent component
 * each time get() is called.
 */
package com.torletor.platform.main.di;

import dagger.internal.Provider;

public final class DaggerMainComponent$MainComponentImpl$3 implements Provider {
    public final DaggerMainComponent$MainComponentImpl mainComponentImpl;

    public DaggerMainComponent$MainComponentImpl$3(DaggerMainComponent$MainComponentImpl mainComponentImpl) {
        this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public final Object get() {
        // The factory returned here is the one passed through the module's factory method in the
        // parent's constructor.
        return new DaggerMainComponent$AuthorizedB2BWebViewSubComponentFactory(this.mainComponentImpl.mainComponentImpl);
    }
}
