/*
 * Creates a FaqListViewModel for any requested class. Each create call builds a new sub component
 * from the stored arguments and takes the session, the arguments and the dependencies from that
 * sub component.
 */
package com.torletor.platform.faq.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.faq.di.`DaggerFaqComponent$FaqSubComponentFactory`
import com.torletor.platform.faq.faq.FaqScreenArguments

class FaqListViewModelFactory(
    private val factory: `DaggerFaqComponent$FaqSubComponentFactory`,
    private val arguments: FaqScreenArguments,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so asking for another ViewModel type fails only where the
     * result is used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val subComponent = factory.create(arguments)
        val dependencies = subComponent.faqDependencies()
        val feature = subComponent.faqFeatureSession()
        // The arguments come from the sub component, not directly from the constructor field.
        return FaqListViewModel(
            faqFeatureSession = feature,
            arguments = subComponent.arguments(),
            router = dependencies.router,
            source = dependencies.supportMethodsDataSource,
            supportMethodsAnalytics = dependencies.supportMethodsAnalytics,
            authStatusDataSource = dependencies.authStatusDataSource,
        ) as T
    }
}
