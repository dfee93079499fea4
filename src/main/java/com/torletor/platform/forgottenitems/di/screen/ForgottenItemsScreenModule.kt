/*
 * Nests empty holder types; the subcomponent Factory only extends ForgottenItemsComponent.Factory
 * and adds no members.
 */
package com.torletor.platform.forgottenitems.di.screen

import com.torletor.platform.forgottenitems.ForgottenItemsComponent

class ForgottenItemsScreenModule {
    class ForgottenItemsInteractorModule

    interface ForgottenItemsSubComponent {
        interface Factory : ForgottenItemsComponent.Factory
    }
}
