/*
 * Keeps a reference to the parent FAQ component; a new one is returned per call to
 * getFaqDetailsComponentFactory.
 */
package com.torletor.platform.faq.di;

public final class DaggerFaqComponent$FaqDetailsSubComponentFactory {
    public final DaggerFaqComponent$FaqComponentImpl faqComponentImpl;

    public DaggerFaqComponent$FaqDetailsSubComponentFactory(DaggerFaqComponent$FaqComponentImpl faqComponentImpl) {
        this.faqComponentImpl = faqComponentImpl;
    }
}
