package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Re-declares each chained RequestOptions method to return ImageOptions, so call chains keep this
 * type. Every cast relies on the parent returning this object or a copy of it.
 */
public final class ImageOptions extends RequestOptions implements Cloneable
{
   /**
    * Behaves the same as apply. ImageRequestManager calls it to copy foreign options into a fresh
    * ImageOptions.
    */
   public ImageOptions applyOptions(BaseRequestOptions<?> options) {
      return (ImageOptions) super.apply(options);
   }
   @Override
   public ImageOptions apply(BaseRequestOptions<?> options) {
      return (ImageOptions) super.apply(options);
   }


   @Override
   public ImageOptions m() {
      return (ImageOptions) super.m();
   }

   @Override
   public ImageOptions b() {
      return (ImageOptions) super.b();
   }

   @Override
   public ImageOptions c_4() {
      return (ImageOptions) super.c_4();
   }

   /**
    * Copies go through c_4 rather than Object.clone, so the result is an ImageOptions.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      return (ImageOptions) super.c_4();
   }

   @Override
   public ImageOptions decode(Class<?> resourceClass) {
      return (ImageOptions) super.decode(resourceClass);
   }

   @Override
   public ImageOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
      return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
   }

   @Override
   public ImageOptions downsample(DownsampleStrategy downsampleStrategy) {
      return (ImageOptions) super.downsample(downsampleStrategy);
   }

   @Override
   public ImageOptions g(int quality) {
      return (ImageOptions) super.g(quality);
   }

   // Marks these options as locked
   @Override
   public ImageOptions j() {
      t = true;
      return this;
   }

   @Override
   public ImageOptions k() {
      return (ImageOptions) super.k();
   }

   @Override
   public ImageOptions l() {
      return (ImageOptions) super.l();
   }

   @Override
   public ImageOptions override(int width, int height) {
      return (ImageOptions) super.override(width, height);
   }

   @Override
   public ImageOptions p(int resourceId) {
      return (ImageOptions) super.p(resourceId);
   }

   @Override
   public ImageOptions priority(Priority listener) {
      return (ImageOptions) super.priority(listener);
   }

   @Override
   public <T extends Object> ImageOptions set(Option<T> option, T value) {
      return (ImageOptions) super.set(option, value);
   }

   @Override
   public ImageOptions signature(Key transformation) {
      return (ImageOptions) super.signature(transformation);
   }

   @Override
   public ImageOptions u(boolean flag) {
      return (ImageOptions) super.u(flag);
   }

   /**
    * Goes through transform with true as the second argument instead of the parent's v.
    */
   @Override
   public ImageOptions v(Transformation<Bitmap> transformation) {
      return (ImageOptions) super.transform(transformation, true);
   }

   @Override
   public ImageOptions z(boolean flag) {
      return (ImageOptions) super.z(flag);
   }
}
