/*
 * Declares the factory that builds the my-subscriptions subcomponent from screen arguments.
 * MySubscriptionsFactory calls it to obtain the view model.
 */
package lansatec.subscriptions.mysubscriptions

import com.lansatec.subscriptions.di.`DaggerSubscriptionsComponent$MySubscriptionsSubComponentImpl` as MySubscriptionsSubComponentImpl
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments

interface MySubscriptionsComponent {
    interface Factory {
        fun create(arguments: MySubscriptionsArguments): MySubscriptionsSubComponentImpl
    }
}
