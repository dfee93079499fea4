/*
 * Makes an ArgViewModel holding the given string, whatever class is asked for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ArgViewModelFactory implements ViewModelProvider.Factory {
    public final String argument;

    public ArgViewModelFactory(String argument) {
        this.argument = argument;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        cls.getClass();
        // Unchecked cast: callers must request ArgViewModel or a supertype.
        return (T) new ArgViewModel(this.argument);
    }
}
