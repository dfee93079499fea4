/*
 * Builds FAQ screen subcomponents, each tied to the parent component this factory was created
 * with.
 */
package com.torletor.platform.faq.di;

import com.torletor.platform.faq.di.faq.FaqModule;
import com.torletor.platform.faq.faq.FaqScreenArguments;

public final class DaggerFaqComponent$FaqSubComponentFactory {
    public final DaggerFaqComponent$FaqComponentImpl faqComponentImpl;

    public DaggerFaqComponent$FaqSubComponentFactory(DaggerFaqComponent$FaqComponentImpl faqComponentImpl) {
        this.faqComponentImpl = faqComponentImpl;
    }

    public DaggerFaqComponent$FaqSubComponentImpl create(FaqScreenArguments arguments) {
        // Each call makes a new subcomponent with a fresh FaqViewModelModule; each subcomponent
        // keeps the arguments it was created with.
        return new DaggerFaqComponent$FaqSubComponentImpl(this.faqComponentImpl, new FaqModule.FaqViewModelModule(), arguments);
    }
}
