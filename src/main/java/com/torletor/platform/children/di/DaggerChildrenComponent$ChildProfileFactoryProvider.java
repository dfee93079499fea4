/*
 * Returns a new child profile subcomponent factory on each get. The factory is bound to the owning
 * component through its self-reference, which points back to that same component object.
 */
package com.torletor.platform.children.di;

import dagger.internal.Provider;

public final class DaggerChildrenComponent$ChildProfileFactoryProvider implements Provider {
    public final DaggerChildrenComponent$ChildrenComponentImpl component;

    public DaggerChildrenComponent$ChildProfileFactoryProvider(DaggerChildrenComponent$ChildrenComponentImpl childrenComponentImpl) {
        this.component = childrenComponentImpl;
    }

    @Override
    public final Object get() {
        return new DaggerChildrenComponent$ChildProfileSubComponentFactory(this.component.childrenComponentImpl);
    }
}
