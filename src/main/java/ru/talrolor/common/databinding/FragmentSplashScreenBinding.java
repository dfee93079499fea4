package ru.talrolor.common.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentSplashScreenBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView splashImage;

  private FragmentSplashScreenBinding(FrameLayout rootView, ImageView splashImage) {
    this.rootView = rootView;
    this.splashImage = splashImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    FrameLayout root = new FrameLayout(inflater.getContext());
    ImageView splashImage = new ImageView(inflater.getContext());
    root.addView(splashImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentSplashScreenBinding(root, splashImage);
  }
}
