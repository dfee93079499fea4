/*
 * Packs two no-argument callbacks into one Function0 class, chosen by the int $r8$classId set at
 * construction alongside one captured object f$0. With id 0, invoke() returns f$0's
 * javax.inject.Provider get(). With any other id, it builds a UserConfirmEmailViewModelFactory
 * from two of a UserConfirmEmailFragment's delegated values.
 */
package com.lansatec.clubs.di;

import com.torletor.platform.profile.userConfirmEmail.UserConfirmEmailComponent;
import com.torletor.platform.profile.userEmail.UserEmailArguments;
import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailFragment;
import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ClubsNavigationModule$$ExternalSyntheticLambda0 implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ClubsNavigationModule$$ExternalSyntheticLambda0(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return ((Provider) this.f$0).get();
            // The casts are checked only here, so an id paired with the wrong kind of object fails
            // with ClassCastException at invoke(), not at construction.
            default: {
                UserConfirmEmailFragment fragment = (UserConfirmEmailFragment) this.f$0;
                return new UserConfirmEmailViewModelFactory(
                        (UserConfirmEmailComponent.Factory) fragment.viewModelFactory$delegate.getValue(),
                        (UserEmailArguments) fragment.fragmentArguments$delegate.getValue());
            }
        }
    }
}
