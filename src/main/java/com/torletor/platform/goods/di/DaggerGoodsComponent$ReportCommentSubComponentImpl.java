/*
 * Holds the report-comment view-model provider that its factory assigns after construction, and
 * returns it as a javax.inject.Provider. Until that assignment happens, the getter returns null.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.reportcomment.ReportCommentComponent;
import com.torletor.platform.goods.reportcomment.ReportCommentViewModel;

import dagger.internal.Provider;

public final class DaggerGoodsComponent$ReportCommentSubComponentImpl
  implements ReportCommentComponent
{
  public Provider<ReportCommentViewModel> provideViewModelProvider;

  @Override
  public javax.inject.Provider<ReportCommentViewModel> getProvideViewModelProvider()
  {
    return provideViewModelProvider;
  }
}
