/*
 * Pairs an empty nested class with an interface whose Factory subtypes
 * SbpComfortComponent.Factory.
 */
package com.torletor.platform.cart.di.sbpcomfort

import com.torletor.platform.cart.sbpcomfort.SbpComfortComponent

class SbpComfortModule {

    class SbpComfortInteractorModule

    interface SbpComfortSubComponent {
        interface Factory : SbpComfortComponent.Factory
    }
}
