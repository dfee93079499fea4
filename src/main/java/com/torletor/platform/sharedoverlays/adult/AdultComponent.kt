package com.torletor.platform.sharedoverlays.adult

import com.torletor.platform.sharedoverlays.di.`DaggerSharedOverlayComponent$AdultSubComponentImpl`
import dagger.Subcomponent

/** Компонент, связанный с функциональностью возрастных ограничений. */
@Subcomponent
public interface AdultComponent {
    /** Фабрика для создания связанного с фичей сабкомпонента. */
    @Subcomponent.Factory
    public interface Factory {
        /**
         * Each call creates a new subcomponent instance.
         */
        public fun create(): `DaggerSharedOverlayComponent$AdultSubComponentImpl`
    }
}
