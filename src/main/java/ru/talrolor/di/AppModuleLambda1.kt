package ru.talrolor.di

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListFragment

internal class AppModuleLambda1(
    private val value: Any,
    private val classId: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (classId) {
            0 -> (value as dagger.Lazy<*>).get() as Application
            else -> {
                val fragment = value as SubscriptionEditListFragment
                (fragment.requireContext().applicationContext as Application).getComponent(LentaPayApi::class.java)
                    .lentaPaySubscriptionEditListComponentFactory
            }
        }
    }
}
