/*
 * Creates injectors for NotificationMessagingService; each create call returns a new subcomponent
 * bound to the same parent component.
 */
package ru.talrolor.di;

import dagger.android.AndroidInjector;

import ru.talrolor.notification.NotificationMessagingService;

 // Represents a subcomponent factory of AppComponent, implements method create
 public final class DaggerAppComponent$NotificationMessagingServiceSubcomponentFactory implements AndroidInjector.Factory<NotificationMessagingService> {
   public final DaggerAppComponent$AppComponentImpl appComponentImpl;

   public DaggerAppComponent$NotificationMessagingServiceSubcomponentFactory(DaggerAppComponent$AppComponentImpl appComponentImpl) {
     this.appComponentImpl = appComponentImpl;
   }

   @Override
   public final AndroidInjector<NotificationMessagingService> create(NotificationMessagingService instance) {
     // The service argument is not stored; only the parent component is passed on to the new
     // subcomponent.
     return new DaggerAppComponent$NotificationMessagingServiceSubcomponentImpl(appComponentImpl);
   }
 }
