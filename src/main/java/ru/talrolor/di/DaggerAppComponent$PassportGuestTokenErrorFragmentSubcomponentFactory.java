/*
 * Creates injectors for PassportGuestTokenErrorFragment; each create call returns a new
 * subcomponent bound to the same parent component.
 */
package ru.talrolor.di;

import dagger.android.AndroidInjector;

import ru.talrolor.ui.passport.PassportGuestTokenErrorFragment;

 // Factory
 public final class DaggerAppComponent$PassportGuestTokenErrorFragmentSubcomponentFactory implements AndroidInjector.Factory<PassportGuestTokenErrorFragment> {
   public final DaggerAppComponent$AppComponentImpl appComponentImpl;

   public DaggerAppComponent$PassportGuestTokenErrorFragmentSubcomponentFactory(DaggerAppComponent$AppComponentImpl appComponentImpl) {
     this.appComponentImpl = appComponentImpl;
   }

   @Override
   public final AndroidInjector<PassportGuestTokenErrorFragment> create(PassportGuestTokenErrorFragment instance) {
     // The fragment argument is not kept; only the parent component is passed to the new
     // subcomponent.
     return new DaggerAppComponent$PassportGuestTokenErrorFragmentSubcomponentImpl(appComponentImpl);
   }
 }
