/*
 * Nests a class with no members and an interface whose Factory extends
 * SbpBankSelectorComponent.Factory.
 */
package com.torletor.platform.cart.di.sbpbankselector

import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorComponent

class SbpBankSelectorModule {

    class SbpBankSelectorInteractorModule

    interface SbpBankSelectorSubComponent {
        interface Factory : SbpBankSelectorComponent.Factory
    }
}
