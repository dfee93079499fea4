/*
 * Dependency-injection factory that assembles a new OrderScreenInteractor on each get(). The first
 * four dependencies come from PaymentInteractorFactory, AuthInteractorFactory, DependencyFactory
 * and BonusPaymentResetterFactory instances, and the last four from providers. Each value is cast
 * and passed in constructor order.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderScreenInteractorFactory implements Factory {
    public final PaymentInteractorFactory screenArgsSource;
    public final AuthInteractorFactory orderEditHolderSource;
    public final DependencyFactory paymentParamsSource;
    public final BonusPaymentResetterFactory bonusPaymentResetterSource;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider ownerHolderProvider;
    public final dagger.internal.Provider paymentFlagsProvider;
    public final Provider stateHolderProvider;

    public OrderScreenInteractorFactory(
            PaymentInteractorFactory screenArgs,
            AuthInteractorFactory orderEditHolder,
            DependencyFactory paymentParams,
            BonusPaymentResetterFactory bonusPaymentResetter,
            dagger.internal.Provider componentScope,
            dagger.internal.Provider ownerHolder,
            dagger.internal.Provider paymentFlags,
            dagger.internal.Provider stateHolder
    ) {
        // Fields are assigned in parameter order, and each source's cast in get() fixes what it
        // must supply; for example, screenArgsSource, a PaymentInteractorFactory, must yield a
        // ScreenArgs2.
        screenArgsSource = screenArgs;
        orderEditHolderSource = orderEditHolder;
        paymentParamsSource = paymentParams;
        bonusPaymentResetterSource = bonusPaymentResetter;
        componentScopeProvider = componentScope;
        ownerHolderProvider = ownerHolder;
        paymentFlagsProvider = paymentFlags;
        stateHolderProvider = stateHolder;
    }

    public final Object get() {
        // Lookups run in constructor order and all finish before construction, so a source that
        // yields the wrong type throws ClassCastException and no interactor is created.
        ScreenArgs2 screenArgs2 = (ScreenArgs2) screenArgsSource.get();
        OrderEditHolder orderEditHolder = (OrderEditHolder) orderEditHolderSource.get();
        PaymentParams paymentParams = (PaymentParams) paymentParamsSource.get();
        BonusPaymentResetter bonusPaymentResetter = (BonusPaymentResetter) bonusPaymentResetterSource.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) ownerHolderProvider.get();
        PaymentFlags paymentFlags = (PaymentFlags) paymentFlagsProvider.get();
        StateHolder stateHolder = (StateHolder) stateHolderProvider.get();
        // Nothing is cached, so repeated get() calls return distinct interactors.
        return new OrderScreenInteractor(
                screenArgs2,
                orderEditHolder,
                paymentParams,
                bonusPaymentResetter,
                componentScope,
                ownerHolder,
                paymentFlags,
                stateHolder
        );
    }
}
