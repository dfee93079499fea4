/*
 * Holds the combo feature's API, building its Dagger component from the supplied
 * ComboDependencies.
 */
package com.torletor.platform.combo

import com.lansatec.feature.api.DoubleCheckContainer

object ComboContainer : DoubleCheckContainer<ComboApi, ComboDependencies>({ dependencies ->
    DaggerComboComponent.factory().create(dependencies)
})
