/*
 * Creates a ClubsErrorTextFormatter from an Android Context that it reads through the component's
 * context provider each time get is called.
 */
package com.lansatec.clubs.di.barclub;

import android.content.Context;

import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.clubs.di.DaggerClubsComponent$ClubsComponentImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A {@link Factory} that creates {@link ClubsErrorTextFormatter}.
 */
public final class BarClubInteractorModule_ProvidesErrorTextFormatterFactory implements Factory {
    public final Provider<Context> contextProvider;

    public BarClubInteractorModule_ProvidesErrorTextFormatterFactory(
            DaggerClubsComponent$ClubsComponentImpl.GetContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The context is fetched at call time rather than stored in the constructor, so each
        // formatter gets whatever context the provider returns at that moment.
        return new ClubsErrorTextFormatter(contextProvider.get());
    }
}
