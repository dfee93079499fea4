/*
 * Holds one FAQ screen's FaqScreenArguments and reaches back into the parent component for the
 * dependencies and the feature session it shares.
 */
package com.torletor.platform.faq.di;

import com.torletor.platform.faq.FaqFeatureSession;
import com.torletor.platform.faq.di.faq.FaqModule;
import com.torletor.platform.faq.faq.FaqScreenArguments;

public final class DaggerFaqComponent$FaqSubComponentImpl {
    public final FaqScreenArguments arguments;
    public final DaggerFaqComponent$FaqComponentImpl faqComponentImpl;

    public DaggerFaqComponent$FaqSubComponentImpl(DaggerFaqComponent$FaqComponentImpl faqComponentImpl, FaqModule.FaqViewModelModule module, FaqScreenArguments arguments) {
        this.faqComponentImpl = faqComponentImpl;
        this.arguments = arguments;
    }

    public FaqDependencies faqDependencies() {
        return this.faqComponentImpl.faqDependencies;
    }

    /**
     * Goes through the parent's DoubleCheck provider, so every subcomponent from one parent gets
     * the same FaqFeatureSession.
     */
    public FaqFeatureSession faqFeatureSession() {
        return this.faqComponentImpl.provideFaqFeatureSessionProvider.get();
    }

    public FaqScreenArguments arguments() {
        return this.arguments;
    }
}
