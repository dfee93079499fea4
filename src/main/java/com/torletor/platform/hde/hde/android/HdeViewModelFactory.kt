/*
 * Builds an HdeViewModel for one source and url. It creates a new HdeComponent, takes the
 * dependencies and the repository from it, and builds the interactor's middleware set. It then
 * pairs that interactor with a state mapper bound to the dependencies' Context.
 */
package com.torletor.platform.hde.hde.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.hde.di.HdeDependencies
import com.torletor.platform.hde.hde.HdeComponent
import com.torletor.platform.hde.hde.data.HdeRepository
import com.torletor.platform.hde.hde.mvi.FileChooserMiddleware
import com.torletor.platform.hde.hde.mvi.HdeAnalyticsMiddleware
import com.torletor.platform.hde.hde.mvi.HdeInteractorImpl
import com.torletor.platform.hde.hde.mvi.HdeMiddleware
import com.torletor.platform.hde.hde.mvi.HdeNavigationMiddleware
import com.torletor.platform.hde.hde.mvi.HdeStateToViewStateMapper
import com.torletor.platform.hde.hde.mvi.HdeWebMiddleware
import com.torletor.platform.hde.hde.mvi.ReadMessagesMiddleware
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class HdeViewModelFactory @AssistedInject constructor(
    private val factory: HdeComponent.Factory,
    @Assisted("source") private val source: String,
    @Assisted("url") private val url: String,
) : ViewModelProvider.Factory {

    /**
     * Only HdeViewModel may be requested here: the class argument is never checked, and the result
     * is an unchecked cast to T.
     */
    override fun <T : ViewModel> create(c: Class<T>): T {
        // A new component is made on each call, so every ViewModel is built from its own component
        // instance carrying this factory's source and url.
        val component = factory.create(source = source, url = url)
        val hdeDependencies: HdeDependencies = component.hdeComponentImpl.hdeDependencies
        // Taken from the component's provider, so the repository comes from the Dagger binding
        // rather than being constructed here.
        val repository: HdeRepository = component.hdeComponentImpl.provideHdeRepositoryProvider.get()
        // setOf keeps insertion order, so the middlewares are iterated in the order listed.
        // HdeAnalyticsMiddleware gets the component's bound source, which is the same value passed
        // to factory.create above.
        val interactor = HdeInteractorImpl(
            middlewares = setOf(
                HdeNavigationMiddleware(hdeDependencies.router),
                HdeMiddleware(repository),
                HdeWebMiddleware(),
                FileChooserMiddleware(),
                ReadMessagesMiddleware(hdeDependencies.supportMessagesRepository),
                HdeAnalyticsMiddleware(
                    source = component.source,
                    analytics = hdeDependencies.analytics
                )
            ),
            dispatchers = hdeDependencies.dispatchers,
            logger = hdeDependencies.logger,
            hdeUrl = component.url
        )
        return HdeViewModel(
            interactor = interactor,
            stateToViewStateMapper = HdeStateToViewStateMapper(context = component.hdeComponentImpl.hdeDependencies.context)
        ) as T
    }
}
