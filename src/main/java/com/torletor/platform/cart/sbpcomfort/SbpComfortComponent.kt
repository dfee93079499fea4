/*
 * Factory contract whose create() returns the SbpComfortSubComponentImpl generated in
 * DaggerCartComponent.
 */
package com.torletor.platform.cart.sbpcomfort

import com.torletor.platform.cart.di.DaggerCartComponent.SbpComfortSubComponentImpl

interface SbpComfortComponent {

    interface Factory{
        fun create(): SbpComfortSubComponentImpl
    }

}
