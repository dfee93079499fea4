/*
 * Each get call returns a fresh NoOpMockAuthSyncCallback, and the factory takes no dependencies.
 */
package ru.talrolor.mock;

import dagger.internal.Factory;

/**
 * Provides a no-op [MockAuthSyncCallback].
 */
public final class MockAuthModule_ProvideMockAuthSyncCallbackFactory implements Factory {
  @Override
  public Object get() {
    return new NoOpMockAuthSyncCallback();
  }
}
