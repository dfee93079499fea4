/*
 * A Dagger subcomponent whose factory binds NpsArguments as an instance and returns
 * DaggerProfileComponent's NPS subcomponent implementation.
 */
package com.torletor.platform.profile.nps

import com.torletor.platform.profile.di.`DaggerProfileComponent$NpsSubComponentImpl`
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface NpsComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance npsArguments: NpsArguments): `DaggerProfileComponent$NpsSubComponentImpl`
    }
}
