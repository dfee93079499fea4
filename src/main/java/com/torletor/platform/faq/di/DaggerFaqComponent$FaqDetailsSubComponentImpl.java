/*
 * Holds the FaqDetailData for one FAQ details screen together with the parent component that owns
 * the shared providers.
 */
package com.torletor.platform.faq.di;

import com.torletor.platform.faq.di.faq.FaqDetailsModule;
import com.torletor.platform.faq.faq.FaqDetailData;

public final class DaggerFaqComponent$FaqDetailsSubComponentImpl {
    public final DaggerFaqComponent$FaqComponentImpl faqComponentImpl;
    public final FaqDetailData data;

    public DaggerFaqComponent$FaqDetailsSubComponentImpl(DaggerFaqComponent$FaqComponentImpl faqComponentImpl, FaqDetailsModule.FaqDetailsViewModelModule module, FaqDetailData data) {
        this.faqComponentImpl = faqComponentImpl;
        this.data = data;
    }
}
