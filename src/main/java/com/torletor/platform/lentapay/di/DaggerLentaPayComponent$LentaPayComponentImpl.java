/*
 * Implements the root component that hands out factories for ten screen subcomponents, all built
 * on one LentaPayDependencies object. The constructor pairs each numbered provider class, which
 * creates a subcomponent factory on demand, with a module provider wrapped in DoubleCheck, so
 * every getter returns one cached factory. It also wraps the dependencies and builds five uncached
 * adapters that pull single services from them. Each subcomponent factory reads these fields from
 * this component when its create method runs. Every create call builds a fresh subcomponent.
 */
package com.torletor.platform.lentapay.di;

import androidx.core.app.NotificationManagerCompat;

import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.lentapay.accountedit.AccountEditComponent;
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;
import com.torletor.platform.lentapay.approvement.LentaPayApprovementComponent;
import com.torletor.platform.lentapay.choosebank.ChooseBankComponent;
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogComponent;
import com.torletor.platform.lentapay.di.accountedit.AccountEditModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.lentapay.di.approvement.LentaPayApprovementModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.lentapay.di.choosebank.ChooseBankModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.lentapay.di.choosebank.dialog.ChooseBankDialogModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.lentapay.di.feeedback.LentaPayFeedbackModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.lentapay.di.payment.confirm.ConfirmPaymentModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.lentapay.di.payment.result.PaymentResultModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.lentapay.di.payment.types.LentaPayPaymentTypesModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.lentapay.di.rate.LentaPayRateModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackComponent;
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentComponent;
import com.torletor.platform.lentapay.payment.result.PaymentResultComponent;
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesComponent;
import com.torletor.platform.lentapay.rate.LentaPayRateComponent;
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListComponent;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideCoreUserJrpcInterface$user_androidFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayComponentImpl extends LentaPayComponent {
  /**
   * Points at this component. The numbered provider classes read this field to bind the factories
   * they create, and as a field initializer it is set before the constructor body runs.
   */
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this;

  /**
   * First of ten cached holders, one per subcomponent factory type. Each builds its factory on the
   * first get() and returns that same object on every later call.
   */
  public final Provider<LentaPayPaymentTypesComponent.Factory> providesSubComponentFactoryProvider;

  public final Provider<AccountEditComponent.Factory> providesSubComponentFactoryProvider2;

  public final Provider<LentaPayFeedbackComponent.Factory> providesSubComponentFactoryProvider3;

  public final Provider<LentaPayRateComponent.Factory> providesSubComponentFactoryProvider4;

  public final Provider<SubscriptionEditListComponent.Factory> providesSubComponentFactoryProvider5;

  public final Provider<ConfirmPaymentComponent.Factory> providesSubComponentFactoryProvider6;

  public final Provider<PaymentResultComponent.Factory> providesSubComponentFactoryProvider7;

  public final Provider<LentaPayApprovementComponent.Factory> providesSubComponentFactoryProvider8;

  public final Provider<ChooseBankComponent.Factory> providesSubComponentFactoryProvider9;

  public final Provider<ChooseBankDialogComponent.Factory> providesSubComponentFactoryProvider10;

  /**
   * Wraps the LentaPayDependencies given to the constructor. Every subcomponent factory reads this
   * one field, so all screens share the same dependencies object.
   */
  public final InstanceFactory lentaPayDependenciesProvider;

  /**
   * Passed only to the payment-types interactor, together with the error-text formatter adapter
   * below.
   */
  public final GetPaymentRepositoryProvider getPaymentRepositoryProvider;

  public final GetErrorTextFormatterProvider getErrorTextFormatterProvider;

  /**
   * Shared by the account-edit, confirm-payment and approvement interactors.
   */
  public final GetLentaPayRepositoryProvider getLentaPayRepositoryProvider;

  /**
   * Passed to the subscription-edit-list interactor.
   */
  public final GetAccountsListRepositoryProvider getAccountsListRepositoryProvider;

  /**
   * Passed to the confirm-payment interactor.
   */
  public final GetNotificationManagerCompatProvider getNotificationManagerCompatProvider;

  /**
   * The subcomponent-factory providers are created first but build nothing until get(). They can
   * therefore depend on the dependency fields assigned at the end of this body, which must all be
   * set before any getter is called.
   */
  public DaggerLentaPayComponent$LentaPayComponentImpl(LentaPayDependencies lentaPayDependenciesParam) {
    // Each pair of lines creates an on-demand provider and wraps the module's provider in
    // DoubleCheck. For example, two calls to getLentaPayPaymentTypesComponentFactory return the
    // same factory object, created during the first call.
    DaggerLentaPayComponent$LentaPayComponentImpl$1 paymentTypesFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$1(this);
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new LentaPayPaymentTypesModule_ProvidesSubComponentFactoryFactory(paymentTypesFactoryProvider));
    DaggerLentaPayComponent$LentaPayComponentImpl$2 accountEditFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$2(this);
    this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new AccountEditModule_ProvidesSubComponentFactoryFactory(accountEditFactoryProvider));
    DaggerLentaPayComponent$LentaPayComponentImpl$3 feedbackFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$3(this);
    this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(new LentaPayFeedbackModule_ProvidesSubComponentFactoryFactory(feedbackFactoryProvider));
    DaggerLentaPayComponent$LentaPayComponentImpl$4 rateFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$4(this);
    this.providesSubComponentFactoryProvider4 = DoubleCheck.provider(new LentaPayRateModule_ProvidesSubComponentFactoryFactory(rateFactoryProvider));
    DaggerLentaPayComponent$LentaPayComponentImpl$5 subscriptionEditListFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$5(this);
    this.providesSubComponentFactoryProvider5 = DoubleCheck.provider(new CoreUserModule_ProvideCoreUserJrpcInterface$user_androidFactory(subscriptionEditListFactoryProvider,
        1));
    DaggerLentaPayComponent$LentaPayComponentImpl$6 confirmPaymentFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$6(this);
    this.providesSubComponentFactoryProvider6 = DoubleCheck.provider(new ConfirmPaymentModule_ProvidesSubComponentFactoryFactory(confirmPaymentFactoryProvider));
    DaggerLentaPayComponent$LentaPayComponentImpl$7 paymentResultFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$7(this);
    this.providesSubComponentFactoryProvider7 = DoubleCheck.provider(new PaymentResultModule_ProvidesSubComponentFactoryFactory(paymentResultFactoryProvider));
    DaggerLentaPayComponent$LentaPayComponentImpl$8 approvementFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$8(this);
    this.providesSubComponentFactoryProvider8 = DoubleCheck.provider(new LentaPayApprovementModule_ProvidesSubComponentFactoryFactory(approvementFactoryProvider));
    DaggerLentaPayComponent$LentaPayComponentImpl$9 chooseBankFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$9(this);
    this.providesSubComponentFactoryProvider9 = DoubleCheck.provider(new ChooseBankModule_ProvidesSubComponentFactoryFactory(chooseBankFactoryProvider));
    DaggerLentaPayComponent$LentaPayComponentImpl$10 chooseBankDialogFactoryProvider = new DaggerLentaPayComponent$LentaPayComponentImpl$10(this);
    this.providesSubComponentFactoryProvider10 = DoubleCheck.provider(new ChooseBankDialogModule_ProvidesSubComponentFactoryFactory(chooseBankDialogFactoryProvider));
    // InstanceFactory.create rejects null, so this component cannot be built without a
    // dependencies object.
    this.lentaPayDependenciesProvider = (InstanceFactory) InstanceFactory.create(lentaPayDependenciesParam);
    // These adapters hold the raw dependencies rather than the wrapped factory. They are not
    // cached, so each get() calls the dependencies' getter again.
    this.getPaymentRepositoryProvider = new GetPaymentRepositoryProvider(lentaPayDependenciesParam);
    this.getErrorTextFormatterProvider = new GetErrorTextFormatterProvider(lentaPayDependenciesParam);
    this.getLentaPayRepositoryProvider = new GetLentaPayRepositoryProvider(lentaPayDependenciesParam);
    this.getAccountsListRepositoryProvider = new GetAccountsListRepositoryProvider(lentaPayDependenciesParam);
    this.getNotificationManagerCompatProvider = new GetNotificationManagerCompatProvider(lentaPayDependenciesParam);
  }

  @Override
  public final LentaPayPaymentTypesComponent.Factory getLentaPayPaymentTypesComponentFactory(
      ) {
    // The first call runs the module provider and the numbered provider, building one factory;
    // later calls return the cached one. Its create method needs non-null arguments.
    return providesSubComponentFactoryProvider.get();
  }

  @Override
  public final AccountEditComponent.Factory getLentaPayAccountEditComponentFactory() {
    // Returns the cached account-edit factory, whose create method throws on null arguments.
    return providesSubComponentFactoryProvider2.get();
  }

  @Override
  public final LentaPayFeedbackComponent.Factory getLentaPayFeedbackComponentFactory(
      ) {
    // Returns the cached feedback factory, whose create method needs non-null
    // LentaPayFeedbackArguments.
    return providesSubComponentFactoryProvider3.get();
  }

  @Override
  public final LentaPayRateComponent.Factory getLentaPayRateComponentFactory(
      ) {
    // Returns the cached rate factory, whose create method takes no arguments.
    return providesSubComponentFactoryProvider4.get();
  }

  @Override
  public final SubscriptionEditListComponent.Factory getLentaPaySubscriptionEditListComponentFactory(
      ) {
    // Returns the cached subscription-edit-list factory, whose create method takes no arguments.
    return providesSubComponentFactoryProvider5.get();
  }

  @Override
  public final ConfirmPaymentComponent.Factory getLentaPayConfirmPaymentComponentFactory(
      ) {
    // Returns the cached confirm-payment factory, whose create method throws on null arguments.
    return providesSubComponentFactoryProvider6.get();
  }

  @Override
  public final PaymentResultComponent.Factory getLentaPayPaymentResultComponentFactory(
      ) {
    // Returns the cached payment-result factory, whose create method throws on null arguments.
    return providesSubComponentFactoryProvider7.get();
  }

  @Override
  public final LentaPayApprovementComponent.Factory getLentaPayApprovementComponentFactory(
      ) {
    // Returns the cached approvement factory, whose create method takes no arguments.
    return providesSubComponentFactoryProvider8.get();
  }

  @Override
  public final ChooseBankComponent.Factory getChooseBankComponentFactory(
      ) {
    // Returns the cached choose-bank factory, whose create method takes no arguments.
    return providesSubComponentFactoryProvider9.get();
  }

  @Override
  public final ChooseBankDialogComponent.Factory getChooseBankDialogComponentFactory(
      ) {
    // Returns the cached choose-bank-dialog factory, whose create method throws on null arguments.
    return providesSubComponentFactoryProvider10.get();
  }

  /**
   * Fetches the payment repository on each get(). checkNotNullFromComponent throws a
   * NullPointerException when the dependencies return null, so a missing repository fails when an
   * interactor is built, not when this component is.
   */
  public static final class GetPaymentRepositoryProvider implements Provider {
    public final LentaPayDependencies lentaPayDependencies;

    public GetPaymentRepositoryProvider(LentaPayDependencies lentaPayDependencies) {
      this.lentaPayDependencies = lentaPayDependencies;
    }

    @Override
    public final Object get() {
      PaymentRepository paymentRepository = lentaPayDependencies.getPaymentRepository();
      Preconditions.checkNotNullFromComponent(paymentRepository);
      return paymentRepository;
    }
  }

  /**
   * Fetches the error-text formatter on each get() and throws if the dependencies return null.
   */
  public static final class GetErrorTextFormatterProvider implements Provider {
    public final LentaPayDependencies lentaPayDependencies;

    public GetErrorTextFormatterProvider(LentaPayDependencies lentaPayDependencies) {
      this.lentaPayDependencies = lentaPayDependencies;
    }

    @Override
    public final Object get() {
      LentaPayErrorTextFormatter errorTextFormatter = lentaPayDependencies.getErrorTextFormatter();
      Preconditions.checkNotNullFromComponent(errorTextFormatter);
      return errorTextFormatter;
    }
  }

  /**
   * Fetches the repository on each get(). A null result throws, which stops the building of
   * whichever interactor asked for it.
   */
  public static final class GetLentaPayRepositoryProvider implements Provider {
    public final LentaPayDependencies lentaPayDependencies;

    public GetLentaPayRepositoryProvider(LentaPayDependencies lentaPayDependencies) {
      this.lentaPayDependencies = lentaPayDependencies;
    }

    @Override
    public final Object get() {
      LentaPayRepository lentaPayRepository = lentaPayDependencies.getLentaPayRepository();
      Preconditions.checkNotNullFromComponent(lentaPayRepository);
      return lentaPayRepository;
    }
  }

  /**
   * Fetches the accounts-list repository on each get() and throws on a null result.
   */
  public static final class GetAccountsListRepositoryProvider implements Provider {
    public final LentaPayDependencies lentaPayDependencies;

    public GetAccountsListRepositoryProvider(LentaPayDependencies lentaPayDependencies) {
      this.lentaPayDependencies = lentaPayDependencies;
    }

    @Override
    public final Object get() {
      AccountsListRepository accountsListRepository = lentaPayDependencies.getAccountsListRepository();
      Preconditions.checkNotNullFromComponent(accountsListRepository);
      return accountsListRepository;
    }
  }

  /**
   * Fetches the NotificationManagerCompat on each get() and throws on a null result.
   */
  public static final class GetNotificationManagerCompatProvider implements Provider {
    public final LentaPayDependencies lentaPayDependencies;

    public GetNotificationManagerCompatProvider(LentaPayDependencies lentaPayDependencies) {
      this.lentaPayDependencies = lentaPayDependencies;
    }

    @Override
    public final Object get() {
      NotificationManagerCompat notificationManagerCompat = lentaPayDependencies.getNotificationManagerCompat();
      Preconditions.checkNotNullFromComponent(notificationManagerCompat);
      return notificationManagerCompat;
    }
  }
}
