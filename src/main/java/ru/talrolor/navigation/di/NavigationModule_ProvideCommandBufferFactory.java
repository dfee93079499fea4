/*
 * Builds a CommandBuffer around the composite navigator and the logger taken from their providers.
 * It also supplies an executor function that defers each buffered block onto the Android main
 * looper.
 */
package ru.talrolor.navigation.di;

import android.os.Handler;
import android.os.Looper;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.navigation.CompositeNavigator;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationModule_ProvideCommandBufferFactory implements Factory {
  public final NavigationModule_ProvideCompositeNavigatorFactory compositeNavigatorProvider;

  public final Provider<LentaLogger> loggerProvider;

  public NavigationModule_ProvideCommandBufferFactory(NavigationModule module,
      NavigationModule_ProvideCompositeNavigatorFactory compositeNavigatorProvider,
      DelegateFactory loggerProvider) {
    this.compositeNavigatorProvider = compositeNavigatorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    CompositeNavigator compositeNavigator = (CompositeNavigator) compositeNavigatorProvider.get();
    LentaLogger logger = loggerProvider.get();
    // Buffered commands are executed on the main thread
    Handler handler = new Handler(Looper.getMainLooper());
    // The executor lambda posts the block and returns Unit at once, so a command runs later from
    // the main thread's queue rather than inside the caller. All blocks from one buffer share the
    // single Handler created just above.
    return new CommandBuffer(compositeNavigator, logger, block -> {
      handler.post(block::invoke);
      return kotlin.Unit.INSTANCE;
    });
  }
}
