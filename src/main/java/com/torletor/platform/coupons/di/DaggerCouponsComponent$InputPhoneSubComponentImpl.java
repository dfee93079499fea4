/*
 * Holds the per-screen providers for one input-phone screen: the wrapped arguments, a cached
 * Channel of InputPhoneSideEffect values, the cached interactor and the cached view model. The
 * input-phone factory's create assigns all four. The channel, like the interactor and view model,
 * is created per subcomponent rather than taken from the parent.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.transfer.inputphone.InputPhoneInteractor;
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneSideEffect;
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.channels.Channel;

public final class DaggerCouponsComponent$InputPhoneSubComponentImpl {
   public InstanceFactory inputPhoneArgumentsProvider;
   public Provider<Channel<InputPhoneSideEffect>> provideSideEffectsChannelProvider;
   public Provider<InputPhoneInteractor> providesInteractorProvider;
   public Provider<InputPhoneViewModel> providesViewModelProvider;
}
