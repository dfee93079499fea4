/*
 * Fragment that shows the subscriptions screen in Compose. It reads its arguments from the bundle,
 * gets the view model through the application's component factory, and registers a push handler
 * only while it is resumed.
 */
package lansatec.subscriptions.subscriptions

import lansatec.subscriptions.SubscriptionsApi
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.lansatec.subscriptions.isSubscriptionPurchaseLink
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.push.collector.data.ScreenPushHandler
import kotlin.LazyThreadSafetyMode

private const val PARAM_ARGS = "ARGS"

class SubscriptionsFragment : Fragment() {
  /**
   * Unsynchronized lazy, so first access must come from one thread. requireArguments throws if the
   * bundle is absent, while a missing entry gives null arguments.
   */
  private val subscriptionsArguments by lazy(mode = LazyThreadSafetyMode.NONE) {
    requireArguments().getParcelable<SubscriptionsArgumentsParcelable>(PARAM_ARGS).toSubscriptionsArgument()
  }

  /**
   * The first access builds the view model. ViewModelProvider reuses an existing one for this
   * fragment.
   */
  private val viewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
    ViewModelProvider(
      this,
      SubscriptionsFactory(
        subscriptionsArguments,
        (requireContext().applicationContext as Application)
          .getComponent(SubscriptionsApi::class.java)
          .allSubscriptionCouponsFactory
      )
    )[SubscriptionsViewModel::class.java]
  }

  /**
   * Returning true tells the push collector that this screen handled the notification.
   */
  private val customPushHandler = object: ScreenPushHandler {
    override fun isPushHandled(dto: NotificationsDto): Boolean {
      val link = dto.action
      return when (dto.type) {
        NotificationsDto.PushType.LENTA_PAY_CHOOSE_BANK ->  {
          // A choose-bank push is forwarded to the store as an effect and always counts as
          // handled. Other pushes count as handled only when their action is a subscription
          // purchase link.
          viewModel.dependencies.interactor.effect(
            SubscriptionsStore.Effect.ChooseBankPush(dto)
          )
          true
        }
        else -> link.isSubscriptionPurchaseLink()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      setContent {
        SubscriptionsScreenContent(model = viewModel)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The handler is added on resume and removed on pause, so pushes are intercepted only while
    // the screen is in the foreground. The screen-view event fires on every resume.
    viewModel.handlerContainer.handlers.add(customPushHandler)
    viewModel.analytics.viewSubscriptions()
  }

  override fun onPause() {
    // The handler is removed before super.onPause, so it is never left registered after the
    // fragment leaves the foreground.
    viewModel.handlerContainer.handlers.remove(customPushHandler)
    super.onPause()
  }

}
