/*
 * Supplies a ClubsErrorTextFormatter built around the Context obtained from the component's
 * context provider; each get call constructs a new formatter instead of reusing an earlier one.
 */
package com.lansatec.clubs.di.zooclub;

import android.content.Context;

import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.clubs.di.DaggerClubsComponent$ClubsComponentImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ZooClubInteractorModule_ProvidesErrorTextFormatterFactory implements Factory {
    /**
     * Queried on every get, so each formatter receives whatever Context the provider hands out at
     * that moment.
     */
    public final Provider<Context> contextProvider;
    public ZooClubInteractorModule_ProvidesErrorTextFormatterFactory(
        DaggerClubsComponent$ClubsComponentImpl.GetContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ClubsErrorTextFormatter(contextProvider.get());
    }
}
