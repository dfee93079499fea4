/*
 * Declares an agreements subcomponent factory extending the component factory, beside an empty
 * internal interactor module class.
 */
package com.torletor.platform.auth.di.agreements

import com.torletor.platform.auth.agreements.AgreementsComponent

class AgreementsModule {

    interface AgreementsSubComponent {
        interface Factory : AgreementsComponent.Factory
    }

    internal class AgreementsInteractorModule
}
