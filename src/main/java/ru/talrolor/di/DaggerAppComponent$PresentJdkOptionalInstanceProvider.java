package ru.talrolor.di;

import dagger.internal.Provider;

import java.util.Optional;

 public final class DaggerAppComponent$PresentJdkOptionalInstanceProvider<T> implements Provider<Optional<T>> {
   public final Provider<T> delegate;

   public DaggerAppComponent$PresentJdkOptionalInstanceProvider(Provider<T> delegate) {
     this.delegate = delegate;
   }

   /**
    * {@inheritDoc}
    *
    * @return {@link Optional#of} the result of invoking the backing {@link #delegate}
    */
   @Override
   public final Optional<T> get() {
     // Optional.of throws NullPointerException if the delegate returns null. Nothing is cached, so
     // the delegate is invoked on every call.
     return Optional.of(delegate.get());
   }
 }
