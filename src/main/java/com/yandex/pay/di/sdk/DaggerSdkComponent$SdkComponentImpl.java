/*
 * Builds the SDK-wide object graph from an Android Context and hands out the payment session
 * facade. The constructor wires each Dagger provider in dependency order. Most providers are
 * wrapped in DoubleCheck, so each object is created on its first get() and then reused for the
 * life of this component. Session components read the serializer, reporters, dispatchers, scopes
 * and context provider straight from its public fields, so every session shares those instances.
 */
package com.yandex.pay.di.sdk;

import android.content.Context;

import com.yandex.pay.core.analytics.MetricaReporterImpl_Factory;
import com.yandex.pay.core.analytics.api.MetricaReporter;
import com.yandex.pay.core.analytics.api.RumReporter;
import com.yandex.pay.core.analytics.api.crashmetrica.CrashHandlerInitializer;
import com.yandex.pay.core.analytics.api.crashmetrica.CrashHandlerInitializer_Factory;
import com.yandex.pay.core.mvi.components.DefaultStoreConfig_Factory;
import com.yandex.pay.core.network.serializer.Serializer;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers_Factory;
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes_Factory;
import com.yandex.pay.data.rum.RumReporterImpl_Factory;
import com.yandex.pay.data.serializer.KotlinSerializer_Factory;
import com.yandex.pay.data.session.PaymentSessionFacade;
import com.yandex.pay.data.session.PaymentSessionFacade_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSdkComponent$SdkComponentImpl implements SdkComponent {
  // Field initializers run before the constructor body, so this self-reference is already set when
  // the constructor hands it to SessionComponentFactoryProvider.
  public final DaggerSdkComponent$SdkComponentImpl sdkComponentImpl = this;

  public final Provider<CoroutineDispatchers> bindCoroutineDispatchersProvider;

  public final Provider<CrashHandlerInitializer> crashHandlerInitializerProvider;

  public final Provider<CoroutineScopes> bindCoroutineScopesProvider;

  public final Provider<PaymentSessionFacade> paymentSessionFacadeProvider;

  public final Provider<Object> bindsStoreConfigProvider;

  public final Provider<MetricaReporter> bindsMetricaReporterProvider;

  public final Provider<RumReporter> bindRumReporterProvider;

  public final Provider<Serializer> bindKotlinSerializerProvider;

  // Each provider is assigned only after the providers it takes as arguments, because the
  // factories keep the reference they receive; moving a line above its dependency would pass them
  // a null provider.
  public DaggerSdkComponent$SdkComponentImpl(Context ctx) {

    SessionComponentFactoryProvider sessionComponentFactoryProvider = new SessionComponentFactoryProvider(sdkComponentImpl);
    // DoubleCheck builds the facade on the first get() rather than here, and every later get()
    // returns that same facade.
    this.paymentSessionFacadeProvider = DoubleCheck.provider(new PaymentSessionFacade_Factory(sessionComponentFactoryProvider));

    // Wraps the given context in a provider that always returns it; InstanceFactory.create rejects
    // a null context.
    this.contextProvider = (InstanceFactory) InstanceFactory.create(ctx);

    this.bindsMetricaReporterProvider = DoubleCheck.provider(new MetricaReporterImpl_Factory(contextProvider));

    this.crashHandlerInitializerProvider = DoubleCheck.provider(new CrashHandlerInitializer_Factory(bindsMetricaReporterProvider));

    this.bindKotlinSerializerProvider = DoubleCheck.provider(KotlinSerializer_Factory.InstanceHolder.INSTANCE);

    // DoubleCheck gives this component one dispatchers object, which the rum reporter, coroutine
    // scopes and store config all receive through the same provider.
    DefaultCoroutineDispatchers_Factory defaultCoroutineDispatchersProvider = DefaultCoroutineDispatchers_Factory.InstanceHolder.INSTANCE;
    this.bindCoroutineDispatchersProvider = DoubleCheck.provider(defaultCoroutineDispatchersProvider);

    this.bindRumReporterProvider = DoubleCheck.provider(new RumReporterImpl_Factory(bindCoroutineDispatchersProvider));

    this.bindCoroutineScopesProvider = DoubleCheck.provider(new DefaultCoroutineScopes_Factory(bindCoroutineDispatchersProvider));

    this.bindsStoreConfigProvider = DoubleCheck.provider(new DefaultStoreConfig_Factory(bindCoroutineScopesProvider, bindCoroutineDispatchersProvider));
  }

  public final InstanceFactory contextProvider;

  @Override
  public Provider<PaymentSessionFacade> providePaymentSessionProvider() {
    return paymentSessionFacadeProvider;
  }
}
