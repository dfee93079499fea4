/*
 * Builds the FAQ details view model. It first turns the navigation arguments into FaqDetailData,
 * then builds a details subcomponent from the parent component (reached through the factory), a
 * fresh view model module and that data. Finally it takes the feature session, the stylesheet
 * repository and the shared dependencies from the parent component and passes them all into
 * FaqDetailsViewModel.
 */
package com.torletor.platform.faq.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.faq.FaqFeatureSession
import com.torletor.platform.faq.data.FaqStylesheetRepository
import com.torletor.platform.faq.di.`DaggerFaqComponent$FaqDetailsSubComponentFactory`
import com.torletor.platform.faq.di.`DaggerFaqComponent$FaqDetailsSubComponentImpl`
import com.torletor.platform.faq.di.FaqDependencies
import com.torletor.platform.faq.di.faq.FaqDetailsModule.FaqDetailsViewModelModule
import com.torletor.platform.faq.faq.FaqDetailData

/**
 * The factory holds only the subcomponent factory and the arguments, so every create call builds a
 * new subcomponent from the same arguments.
 */
class FaqDetailsViewModelFactory(
    private val factory: `DaggerFaqComponent$FaqDetailsSubComponentFactory`,
    private val arguments: FaqDetailArguments,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked: whatever class is asked for, a FaqDetailsViewModel is returned,
     * cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The when has no else branch, so it compiles only while it covers every kind of
        // FaqDetailArgumentsContent. A new kind needs a matching branch here.
        val data = FaqDetailData(
            title = arguments.title,
            content = when (val content = arguments.content) {
                is FaqDetailArgumentsContent.Default -> FaqDetailData.FaqDetailContent.Default(
                    html = content.html,
                )
                is FaqDetailArgumentsContent.Link -> FaqDetailData.FaqDetailContent.Link(
                    link = content.link,
                )
            },
            isAskQuestionButtonVisible = arguments.isAskQuestionButtonVisible,
        )
        // The view model reads its data back from component.data, so this is the value it ends up
        // with.
        val component = `DaggerFaqComponent$FaqDetailsSubComponentImpl`(
            factory.faqComponentImpl,
            FaqDetailsViewModelModule(),
            data,
        )
        val faqComponent = component.faqComponentImpl
        val faqDependencies: FaqDependencies = faqComponent.faqDependencies
        // The session and the repository come from the parent component's providers, not from the
        // details subcomponent.
        val stylesheetSession: FaqFeatureSession = faqComponent.provideFaqFeatureSessionProvider.get()
        val repository: FaqStylesheetRepository = faqComponent.provideFaqStylesheetRepositoryProvider.get()
        return FaqDetailsViewModel(
            faqFeatureSession = stylesheetSession,
            data = component.data,
            stylesheetRepository = repository,
            router = faqDependencies.router,
            source = faqDependencies.supportMethodsDataSource,
            supportMethodsAnalytics = faqDependencies.supportMethodsAnalytics,
            authStatusDataSource = faqDependencies.authStatusDataSource
        ) as T
    }
}
