package ru.talrolor.di

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListFragment
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListViewModelFactory

internal class AppModuleLambda2(
    private val value: Any,
    private val classId: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (classId) {
            0 -> (value as dagger.Lazy<*>).get() as LentaLogger
            else -> {
                val fragment = value as SubscriptionEditListFragment
                SubscriptionEditListViewModelFactory(
                    viewModelFactory = fragment.viewModelFactory
                )
            }
        }
    }
}
