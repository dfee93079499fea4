/*
 * Builds the OkHttpClient used for session requests, with 30-second read, write and connect
 * timeouts and three application interceptors for session id, version and service token. Each
 * get() resolves the three interceptors and makes a new client.
 */
package com.yandex.pay.di.modules;

import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenRepositoryFactory;
import com.yandex.pay.core.network.interceptor.SessionIdInterceptor;
import com.yandex.pay.core.network.interceptor.SessionIdInterceptor_Factory;
import com.yandex.pay.core.network.interceptor.VersionInterceptor;
import com.yandex.pay.core.network.interceptor.VersionInterceptor_Factory;
import com.yandex.pay.data.network.common.interceptors.ServiceTokenInterceptor;

import dagger.internal.Factory;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class SessionModule_Companion_ProvideOkHttpClientFactory implements Factory {
  public final Provider<SessionIdInterceptor> sessionIdInterceptorProvider;

  public final Provider<VersionInterceptor> versionInterceptorProvider;

  /**
   * The service-token interceptor comes from a provider declared as another factory class; get()
   * casts its value to ServiceTokenInterceptor, so that provider must yield one.
   */
  public final ChildrenModule_ProvideChildrenRepositoryFactory serviceTokenInterceptorProvider;

  public SessionModule_Companion_ProvideOkHttpClientFactory(
      SessionIdInterceptor_Factory sessionIdInterceptorProvider,
      VersionInterceptor_Factory versionInterceptorProvider,
      ChildrenModule_ProvideChildrenRepositoryFactory serviceTokenInterceptorProvider) {
    this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
    this.versionInterceptorProvider = versionInterceptorProvider;
    this.serviceTokenInterceptorProvider = serviceTokenInterceptorProvider;
  }

  @Override
  public final Object get() {
    SessionIdInterceptor sessionIdInterceptor = sessionIdInterceptorProvider.get();
    VersionInterceptor versionInterceptor = versionInterceptorProvider.get();
    ServiceTokenInterceptor serviceTokenInterceptor = (ServiceTokenInterceptor) serviceTokenInterceptorProvider.get();
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // All three timeouts are set in seconds, so each limit is 30 seconds.
    TimeUnit unit = TimeUnit.SECONDS;
    builder.readTimeout(30L, unit);
    builder.writeTimeout(30L, unit);
    builder.connectTimeout(30L, unit);
    // Interceptors are added in list order, and OkHttp runs application interceptors in the order
    // added, so the session id interceptor sees each request first, then version, then service
    // token; reordering this list changes what each later interceptor receives.
    for (Interceptor interceptor : CollectionsKt.listOf(new Interceptor[]{sessionIdInterceptor,
        versionInterceptor, serviceTokenInterceptor})) {
      builder.addInterceptor(interceptor);
    }
    return new OkHttpClient(builder);
  }
}
