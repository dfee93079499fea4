/*
 * Lazy provider handed to ForgottenItemsScreenModule: each get() returns a new subcomponent
 * factory wired to the owning component's self-reference field.
 */
package com.torletor.platform.forgottenitems.di;

import dagger.internal.Provider;

/* Supplies the subcomponent factory bound to the owning component. */
public final class DaggerForgottenItemsComponent$ForgottenItemsComponentImpl$1 implements Provider {
    /**
     * Read only inside get(), so it may be captured before the component finishes construction.
     */
    public final DaggerForgottenItemsComponent$ForgottenItemsComponentImpl component;

    public DaggerForgottenItemsComponent$ForgottenItemsComponentImpl$1(DaggerForgottenItemsComponent$ForgottenItemsComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new DaggerForgottenItemsComponent$ForgottenItemsSubComponentFactory(this.component.forgottenItemsComponentImpl);
    }
}
