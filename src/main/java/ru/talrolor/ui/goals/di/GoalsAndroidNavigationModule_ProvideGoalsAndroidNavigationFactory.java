/*
 * Supplies the goals navigation object by wrapping a Navigator from a provider. Each get() call
 * constructs a new GoalsAndroidNavigationImpl around the navigator read at that moment.
 */
package ru.talrolor.ui.goals.di;

import androidx.compose.ui.text.input.TextFieldValueKt;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.goals.integration.GoalsAndroidNavigationImpl;

public final class GoalsAndroidNavigationModule_ProvideGoalsAndroidNavigationFactory implements Factory {
    public final Provider<Navigator> navigatorProvider;

    public GoalsAndroidNavigationModule_ProvideGoalsAndroidNavigationFactory(TextFieldValueKt module, DelegateFactory navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public final Object get() {
        // The Navigator DelegateFactory is read only here, so it must already hold its delegate
        // when get() is first called.
        return new GoalsAndroidNavigationImpl(this.navigatorProvider.get());
    }
}
