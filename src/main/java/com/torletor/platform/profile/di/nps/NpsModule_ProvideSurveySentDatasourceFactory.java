/*
 * Provides the survey-sent datasource, building a new SurveySentDatasource on every get call.
 */
package com.torletor.platform.profile.di.nps;

import com.torletor.platform.profile.nps.datasource.ISurveySentDatasource;
import com.torletor.platform.profile.nps.datasource.SurveySentDatasource;

import dagger.internal.Factory;

public final class NpsModule_ProvideSurveySentDatasourceFactory implements Factory<ISurveySentDatasource> {
  @Override
  public final ISurveySentDatasource get() {
    return new SurveySentDatasource();
  }

  /**
   * The JVM initializes this holder class on first access, so the single factory instance is
   * created only once and only when first requested.
   */
  public static final class InstanceHolder {
    public static final NpsModule_ProvideSurveySentDatasourceFactory INSTANCE = new NpsModule_ProvideSurveySentDatasourceFactory();
  }
}
