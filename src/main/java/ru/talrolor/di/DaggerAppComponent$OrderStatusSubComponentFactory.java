/*
 * Creates the order status subcomponent from caller-supplied OrderStatusArguments. Each create
 * call checks the arguments, makes a new interactor module and an empty subcomponent, and then
 * installs a memoizing view model provider. That provider is wired to the arguments and to many
 * parent component providers.
 */
package ru.talrolor.di;

import com.torletor.platform.orderstatus.OrderStatusArguments;
import com.torletor.platform.orderstatus.di.OrderStatusModule;
import com.torletor.platform.orderstatus.di.OrderStatusModule_OrderStatusInteractorModule_ProvideViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerAppComponent$OrderStatusSubComponentFactory implements OrderStatusModule.OrderStatusSubComponent.Factory {
    public final DaggerAppComponent$AppComponentImpl appComponentImpl;

    public DaggerAppComponent$OrderStatusSubComponentFactory(DaggerAppComponent$AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final DaggerAppComponent$OrderStatusSubComponentImpl create(OrderStatusArguments args) {
      // Throws NullPointerException for null args, so a missing argument fails here rather than
      // later when the view model is built.
      Preconditions.checkNotNull(args);
      // A new module is made per call, so separate subcomponents never share a module instance.
      OrderStatusModule.OrderStatusInteractorModule orderStatusInteractorModule = new OrderStatusModule.OrderStatusInteractorModule();
      DaggerAppComponent$OrderStatusSubComponentImpl orderStatusSubComponentImpl = new DaggerAppComponent$OrderStatusSubComponentImpl();
      // Parent providers are passed unresolved, so nothing is built yet. DoubleCheck makes the
      // first get() run the view model factory, and every later get() on this subcomponent returns
      // that same ViewModel. InstanceFactory wraps args so that each get() yields the same args
      // object.
      orderStatusSubComponentImpl.provideViewModelProvider = DoubleCheck.provider(new OrderStatusModule_OrderStatusInteractorModule_ProvideViewModelFactory(orderStatusInteractorModule, (InstanceFactory) InstanceFactory.create(args), appComponentImpl.provideOrderStatusDependenciesProvider, appComponentImpl.provideRouterProvider, appComponentImpl.providePaymentMethodsRepositoryProvider, appComponentImpl.provideCartCheckoutRepositoryProvider, appComponentImpl.providePaymentMethodResultDataSource$cart_androidProvider, appComponentImpl.provideEditOrderRepository$cart_androidProvider, appComponentImpl.provideOrderRepeatRepositoryProvider, appComponentImpl.providePaymentAvailableRepositoryProvider, appComponentImpl.provideEditAddressEditRepositoryProvider, appComponentImpl.provideOnBoardingWillBeSoonRepositoryProvider, appComponentImpl.provideOrderPickupTakeRepositoryProvider, appComponentImpl.provideAlcoholScheduleExceptionRepositoryProvider, appComponentImpl.provideCheckoutStateRepositoryProvider, appComponentImpl.provideOnboardEditPaymentRepositoryProvider, appComponentImpl.provideDeliveryIntervalEditRepositoryProvider, appComponentImpl.provideCopyOrderStatusRepositoryProvider, appComponentImpl.provideOrderGoodsScreenRepositoryProvider));
      return orderStatusSubComponentImpl;
    }
  }
