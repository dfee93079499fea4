package com.torletor.platform.goods.di.comments.all

import com.torletor.platform.goods.comments.all.CommentsAllComponent

class CommentsAllModule {

    class CommentsAllViewModelModule

    interface CommentsAllSubComponent {

        /**
         * Declares no members of its own, so it has exactly the contract of
         * CommentsAllComponent.Factory.
         */
        interface Factory : CommentsAllComponent.Factory
    }
}
