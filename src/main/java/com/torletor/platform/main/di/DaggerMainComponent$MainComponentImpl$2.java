/*
 * Lazily builds a new plain web-view subcomponent factory bound to the parent component each time
 * get() is called.
 */
package com.torletor.platform.main.di;

import dagger.internal.Provider;

public final class DaggerMainComponent$MainComponentImpl$2 implements Provider {
    public final DaggerMainComponent$MainComponentImpl mainComponentImpl;

    public DaggerMainComponent$MainComponentImpl$2(DaggerMainComponent$MainComponentImpl mainComponentImpl) {
        this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public final Object get() {
        // Reaching through the self-reference still yields the same parent instance, whose fields
        // are all assigned by the time get() can run.
        return new DaggerMainComponent$WebViewSubComponentFactory(this.mainComponentImpl.mainComponentImpl);
    }
}
