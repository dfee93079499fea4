package com.torletor.platform.sharedoverlays.adult

import com.lansatec.feature.api.Component

/** Публичный API модуля. */
public interface AdultApi : Component {
    /** Фабрика для связанного с фичой сабкомпонента. */
    public val adultComponentFactory: AdultComponent.Factory
}
