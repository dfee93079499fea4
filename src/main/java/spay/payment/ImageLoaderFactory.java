package spay.payment;

import android.content.Context;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.SvgDecoder;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ImageLoaderFactory implements Factory {

  public final InstanceFactory contextProvider;

  public final Provider clientProvider;

  public ImageLoaderFactory(
      InstanceFactory contextProvider,
      Provider clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  // Coil image loader with SVG decoding, backed by the shared OkHttp client
  @Override
  public Object get() {
    Context context = (Context) contextProvider.get();
    OkHttpClient client = (OkHttpClient) clientProvider.get();
    ImageLoader.Builder builder = new ImageLoader.Builder(context);
    builder.callFactory(new CallFactoryInitializer(client));
    ComponentRegistry.Builder registryBuilder = new ComponentRegistry.Builder();
    registryBuilder.add(new SvgDecoder.Factory());
    builder.components(registryBuilder.build());
    return builder.build();
  }
}
