/*
 * Acts as one of two Dagger factories, picked by the class id passed to the constructor. Id 0
 * builds a BannerHolder around the ComponentScope from the provider. Any other id returns whatever
 * the provider yields, as a subcomponent factory.
 */
package spay.payment;

import com.torletor.platform.profile.di.DaggerProfileComponent$MyDataSubComponentFactory;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerHolderFactory implements Factory {
    // Selects which of the merged factories this instance acts as
    public final int $r8$classId;
    /**
     * Holds a ComponentScope provider when the id is 0; for other ids it must be the concrete
     * profile provider type, or the cast in get fails.
     */
    public final Provider provider;

    public BannerHolderFactory(final dagger.internal.Provider provider, final int classId) {
        super();
        this.$r8$classId = classId;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Only 0 has its own branch, so every other id, such as 1 or -5, ends in the default case.
        switch (this.$r8$classId) {
            default: {
                // A provider of any other type throws ClassCastException here.
                return (DaggerProfileComponent$MyDataSubComponentFactory) ((DaggerProfileComponent$ProfileComponentImpl$3) provider).get();
            }
            case 0: {
                final ComponentScope componentScope = (ComponentScope) this.provider.get();
                return new BannerHolder(componentScope);
            }
        }
    }
}
