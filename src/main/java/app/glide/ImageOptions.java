/*
 * Glide request options whose chaining methods return ImageOptions, so a chain of calls keeps this
 * type instead of falling back to RequestOptions. Each override forwards to the parent method of
 * the same name and casts its result. The cast needs the parent to return this object or a copy of
 * the same class. ImageRequestManager turns any other RequestOptions into one of these through
 * applyOptions.
 */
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

public final class ImageOptions extends RequestOptions implements Cloneable
{
   /**
    * Same as apply under another name; ImageRequestManager.setRequestOptions calls it to merge
    * foreign options into a new ImageOptions.
    */
   public ImageOptions applyOptions(BaseRequestOptions<?> options) {
      return (ImageOptions) super.apply(options);
   }
   @Override
   public ImageOptions apply(BaseRequestOptions<?> options) {
      return (ImageOptions) super.apply(options);
   }


   @Override
   public ImageOptions optionalFitCenter() {
      return (ImageOptions) super.optionalFitCenter();
   }

   /**
    * Once this is set, changes made after lock go to a clone instead of failing on this locked
    * object.
    */
   @Override
   public ImageOptions autoClone() {
      return (ImageOptions) super.autoClone();
   }

   /**
    * Copies go through the parent's clone, so the result is an ImageOptions.
    */
   @Override
   public ImageOptions clone() {
      return (ImageOptions) super.clone();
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
   public ImageOptions error(int resourceId) {
      return (ImageOptions) super.error(resourceId);
   }

   // Marks these options as locked
   @Override
   public ImageOptions lock() {
      return (ImageOptions) super.lock();
   }

   @Override
   public ImageOptions optionalCenterCrop() {
      return (ImageOptions) super.optionalCenterCrop();
   }

   @Override
   public ImageOptions optionalCenterInside() {
      return (ImageOptions) super.optionalCenterInside();
   }

   /**
    * Width and height are the pixel size the image is loaded for, for example override(200, 200),
    * in place of the target view's size.
    */
   @Override
   public ImageOptions override(int width, int height) {
      return (ImageOptions) super.override(width, height);
   }

   @Override
   public ImageOptions placeholder(int resourceId) {
      return (ImageOptions) super.placeholder(resourceId);
   }

   @Override
   public ImageOptions priority(Priority priority) {
      return (ImageOptions) super.priority(priority);
   }

   /**
    * The generic T makes the value match the type declared by the option.
    */
   @Override
   public <T extends Object> ImageOptions set(Option<T> option, T value) {
      return (ImageOptions) super.set(option, value);
   }

   @Override
   public ImageOptions signature(Key signature) {
      return (ImageOptions) super.signature(signature);
   }

   @Override
   public ImageOptions skipMemoryCache(boolean flag) {
      return (ImageOptions) super.skipMemoryCache(flag);
   }

   @Override
   public ImageOptions transform(Transformation<Bitmap> transformation) {
      return (ImageOptions) super.transform(transformation);
   }

   @Override
   public ImageOptions useAnimationPool(boolean flag) {
      return (ImageOptions) super.useAnimationPool(flag);
   }
}
