package com.torletor.platform.faq.di;

/**
 * Keeps the parent component so that FAQ list subcomponents reuse its single session and
 * repository.
 */
public final class DaggerFaqComponent$FaqSubComponentFactory {
    public final DaggerFaqComponent$FaqComponentImpl faqComponentImpl;

    public DaggerFaqComponent$FaqSubComponentFactory(DaggerFaqComponent$FaqComponentImpl faqComponentImpl) {
        this.faqComponentImpl = faqComponentImpl;
    }
}
