/*
 * Creates the injector for the notification messaging service. The factory holds the app-wide
 * component, and each create call checks the argument's type, then returns a new subcomponent
 * built on that component.
 */
package ru.talrolor.di;

import dagger.android.AndroidInjector;

import ru.talrolor.notification.NotificationFirebaseMessagingService;

public final class DaggerAppComponent$NotificationFirebaseMessagingServiceSubcomponentFactory implements AndroidInjector.Factory {
    /**
     * Shared by every subcomponent this factory creates.
     */
    public final DaggerAppComponent$AppComponentImpl appComponentImpl;

    public DaggerAppComponent$NotificationFirebaseMessagingServiceSubcomponentFactory(DaggerAppComponent$AppComponentImpl daggerAppComponent$AppComponentImpl) {
        this.appComponentImpl = daggerAppComponent$AppComponentImpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object object) {
        // The cast rejects instances of any other type.
        NotificationFirebaseMessagingService notificationFirebaseMessagingService = (NotificationFirebaseMessagingService) object;
        // A new subcomponent is built on each call, from the app component alone.
        return new DaggerAppComponent$NotificationFirebaseMessagingServiceSubcomponentImpl(this.appComponentImpl);
    }
}
