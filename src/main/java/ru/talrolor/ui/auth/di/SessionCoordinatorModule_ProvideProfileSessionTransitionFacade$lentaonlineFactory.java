/*
 * Supplies two unrelated objects through one Dagger factory class, with classId fixed by the
 * constructor that was called. The three-argument constructor sets classId 0, and get() then
 * builds a ProfileSessionTransitionFacade from the runner and guest-token-error repository
 * providers. The two-argument constructor sets classId 1, and get() reads the same two provider
 * fields as an AchievementsInteractor and LoyaltyDependencies to assemble an
 * AchievementsViewModel. Nothing is cached here, so every get() call builds a new object.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository;
import com.torletor.platform.catalog.search.SearchListingListenersLambda57;
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter;
import com.torletor.platform.loyalty.achievements.AchievementsStateToViewStateMapper;
import com.torletor.platform.loyalty.achievements.AchievementsViewModel;
import com.torletor.platform.loyalty.achievements.mvi.AchievementsInteractor;
import com.torletor.platform.loyalty.di.LoyaltyDependencies;
import com.torletor.platform.loyalty.di.achievements.AchievementsCashbackCategoriesEnabled;
import com.torletor.platform.loyalty.di.achievements.AchievementsCashbackCategoriesLink;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import ru.talrolor.network.passport.AndroidSessionTransitionRunner;

public final class SessionCoordinatorModule_ProvideProfileSessionTransitionFacade$lentaonlineFactory implements Factory {
    // Selects which of the two bindings sharing this class get() provides.
    public final int classId;
    public final Provider passportGuestTokenErrorRepositoryProvider;
    public final Provider runnerProvider;

    /**
     * Because runnerProvider arrives as a DelegateFactory, its delegate has to be set before the
     * first get() in case 0, or reading the runner fails.
     */
    public SessionCoordinatorModule_ProvideProfileSessionTransitionFacade$lentaonlineFactory(SessionCoordinatorModule module, DelegateFactory runnerProvider, Provider passportGuestTokenErrorRepositoryProvider) {
        this.classId = 0;
        this.runnerProvider = runnerProvider;
        this.passportGuestTokenErrorRepositoryProvider = passportGuestTokenErrorRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.classId) {
            case 0: {
                AndroidSessionTransitionRunner runner = (AndroidSessionTransitionRunner) this.runnerProvider.get();
                PassportGuestTokenErrorRepository repository = (PassportGuestTokenErrorRepository) this.passportGuestTokenErrorRepositoryProvider.get();
                return new ProfileSessionTransitionFacade(runner, repository);
            }
            default: {
                // Here the field names do not match their contents: runnerProvider yields the
                // interactor and passportGuestTokenErrorRepositoryProvider yields the loyalty
                // dependencies, so the argument order of the second constructor decides whether
                // these casts succeed.
                AchievementsInteractor interactor = (AchievementsInteractor) this.runnerProvider.get();
                LoyaltyDependencies dependencies = (LoyaltyDependencies) this.passportGuestTokenErrorRepositoryProvider.get();
                // One TogglesRepository is read once and passed to both the cashback-categories
                // enabled check and the link, so both consult the same toggle source.
                TogglesRepository togglesRepository = dependencies.getTogglesRepository();
                return new AchievementsViewModel(interactor, dependencies.getAnalytics(), new AchievementsStateToViewStateMapper(dependencies.getContext(), new LoyaltyErrorTextFormatter(dependencies.getContext()), dependencies.getBrandConfigProvider(), new AchievementsCashbackCategoriesEnabled(togglesRepository), new AchievementsCashbackCategoriesLink(togglesRepository), (Function1) new SearchListingListenersLambda57(dependencies, 1)));
            }
        }
    }

    /**
     * The InstanceFactory argument returns one fixed instance on every get(), so all
     * AchievementsViewModel objects built through this constructor share the same
     * LoyaltyDependencies.
     */
    public SessionCoordinatorModule_ProvideProfileSessionTransitionFacade$lentaonlineFactory(InstanceFactory passportGuestTokenErrorRepositoryProvider, Provider runnerProvider) {
        this.classId = 1;
        this.runnerProvider = runnerProvider;
        this.passportGuestTokenErrorRepositoryProvider = passportGuestTokenErrorRepositoryProvider;
    }
}
