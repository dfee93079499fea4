/*
 * Extends Component so a feature can hand out two factory properties, one building the FAQ list
 * sub-component and one the FAQ details sub-component.
 */
package com.torletor.platform.faq

import com.lansatec.feature.api.Component
import com.torletor.platform.faq.di.DaggerFaqComponent
import com.torletor.platform.faq.di.`DaggerFaqComponent$FaqDetailsSubComponentFactory`
import com.torletor.platform.faq.di.`DaggerFaqComponent$FaqSubComponentFactory`

/** Provides the Faq and FaqDetails sub-component factories. */
interface FaqApi : Component {
    val faqComponentFactory: `DaggerFaqComponent$FaqSubComponentFactory`
    val faqDetailsComponentFactory: `DaggerFaqComponent$FaqDetailsSubComponentFactory`
}
