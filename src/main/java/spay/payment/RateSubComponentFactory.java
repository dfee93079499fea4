package spay.payment;

import com.torletor.platform.rate.di.DaggerRateComponent$RateComponentImpl$1;
import com.torletor.platform.rate.di.DaggerRateComponent$StartRateOrderSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class RateSubComponentFactory implements Factory {
    public final int kind;
    public final Provider provider;

    public RateSubComponentFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Kind 0 builds a CardsFetcher from the provided CardsSource. Any other kind treats the
        // provider as the rate component's subcomponent factory provider; the cast throws if it is
        // not one.
        switch (this.kind) {
            case 0:
                CardsSource actualCardsSource = (CardsSource) this.provider.get();
                Intrinsics.checkNotNullParameter(actualCardsSource, "actualCardsSource");
                return new CardsFetcher(actualCardsSource);
            default:
                return (DaggerRateComponent$StartRateOrderSubComponentFactory) ((DaggerRateComponent$RateComponentImpl$1) this.provider).get();
        }
    }
}
