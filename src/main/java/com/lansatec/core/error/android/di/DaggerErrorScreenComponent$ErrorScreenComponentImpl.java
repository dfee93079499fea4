/*
 * Component holding the error screen dependencies; each request for the sub-component factory
 * returns a new factory bound back to this component, so subcomponents reach the stored
 * dependencies through it.
 */
package com.lansatec.core.error.android.di;

public final class DaggerErrorScreenComponent$ErrorScreenComponentImpl implements ErrorScreenApi {
    /**
     * Self-reference handed to each factory; it always equals this.
     */
    public final DaggerErrorScreenComponent$ErrorScreenComponentImpl errorScreenComponentImpl = this;
    public final ErrorScreenDependencies errorScreenDependencies;

    @Override
    public final DaggerErrorScreenComponent$ErrorScreenSubComponentFactory getErrorScreenComponentFactory() {
        return new DaggerErrorScreenComponent$ErrorScreenSubComponentFactory(errorScreenComponentImpl);
    }

    public DaggerErrorScreenComponent$ErrorScreenComponentImpl(ErrorScreenModule errorScreenModule, ErrorScreenDependencies errorScreenDependencies) {
        this.errorScreenDependencies = errorScreenDependencies;
    }
}
