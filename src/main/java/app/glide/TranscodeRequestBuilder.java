/*
 * Glide request builder whose chaining methods return TranscodeRequestBuilder, so calls chained
 * after ImageRequestManager.as keep this type. Each override forwards to the parent method of the
 * same name and casts the result, which needs the parent to return this builder or a clone of it.
 * transition routes through applyTransition, which calls the parent directly, so the two never
 * call each other in a loop.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class TranscodeRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{


   /**
    * TranscodeType is the class the loaded resource is converted to before delivery, such as
    * Drawable from asDrawable.
    */
   public TranscodeRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }


   /**
    * Returns the parent's result cast to this type. The transition override ignores that result
    * and returns this instead.
    */
   public TranscodeRequestBuilder<TranscodeType> applyTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
      return (TranscodeRequestBuilder<TranscodeType>) super.transition(transitionOptions);
   }


   /**
    * Same as transform: all the given bitmap transformations are applied together.
    */
   public TranscodeRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
      return (TranscodeRequestBuilder<TranscodeType>) super.transform(transformations);
   }

   /**
    * Calling again adds another listener rather than replacing one. A null listener is ignored.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
      return (TranscodeRequestBuilder<TranscodeType>) super.addListener(requestListener);
   }

   /**
    * The resource id is shown while the load is running.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> placeholder(int resourceId) {
      return (TranscodeRequestBuilder<TranscodeType>) super.placeholder(resourceId);
   }

   /**
    * Any earlier model is replaced. The Object overload below does the same.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> load(String url) {
      return (TranscodeRequestBuilder<TranscodeType>) super.load(url);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> load(Object model) {
      return (TranscodeRequestBuilder<TranscodeType>) super.load(model);
   }

   /**
    * Loads from image bytes already in memory instead of from a URL or another model.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> load(byte[] model) {
      return (TranscodeRequestBuilder<TranscodeType>) super.load(model);
   }

   /**
    * Merges the given options into this builder's options; options applied later in the chain take
    * precedence.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
      return (TranscodeRequestBuilder<TranscodeType>) super.apply(requestOptions);
   }

   /**
    * Names the class the source is decoded into before it is transcoded.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
      return (TranscodeRequestBuilder<TranscodeType>) super.decode(resourceClass);
   }

   /**
    * Chooses which forms of the resource Glide keeps on disk: source data, decoded result, both or
    * neither.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
      return (TranscodeRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
   }

   /**
    * Chooses how the source is scaled down to the requested size during decoding.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
      return (TranscodeRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
   }

   /**
    * The resource id is shown when the load fails.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> error(int resourceId) {
      return (TranscodeRequestBuilder<TranscodeType>) super.error(resourceId);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> optionalCenterCrop() {
      return (TranscodeRequestBuilder<TranscodeType>) super.optionalCenterCrop();
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> optionalCenterInside() {
      return (TranscodeRequestBuilder<TranscodeType>) super.optionalCenterInside();
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> optionalFitCenter() {
      return (TranscodeRequestBuilder<TranscodeType>) super.optionalFitCenter();
   }

   /**
    * Width and height are the pixel size to load for, for example override(100, 100), in place of
    * the target view's size.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> override(int width, int height) {
      return (TranscodeRequestBuilder<TranscodeType>) super.override(width, height);
   }

   /**
    * Priority orders this request against other requests waiting to run.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> priority(Priority priority) {
      return (TranscodeRequestBuilder<TranscodeType>) super.priority(priority);
   }

   @Override
   public <T extends Object> TranscodeRequestBuilder<TranscodeType> set(Option<T> option, T value) {
      return (TranscodeRequestBuilder<TranscodeType>) super.set(option, value);
   }

   /**
    * A different signature key gives a different cache entry, so the same URL can be fetched again
    * instead of served from cache.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> signature(Key signature) {
      return (TranscodeRequestBuilder<TranscodeType>) super.signature(signature);
   }

   /**
    * When the flag is true, the in-memory cache is neither read nor written for this request.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
      return (TranscodeRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
      return (TranscodeRequestBuilder<TranscodeType>) super.transform(transformation);
   }

   /**
    * The transformations in the array are applied to the decoded bitmap in the order given.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
      return (TranscodeRequestBuilder<TranscodeType>) super.transform(transformations);
   }

   /**
    * Sets whether the request may run on Glide's animation executor pool.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
      return (TranscodeRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
   }


   /**
    * Copies come from the parent's clone, so a clone keeps this builder type.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> clone() {
      return (TranscodeRequestBuilder<TranscodeType>) super.clone();
   }

   /**
    * applyTransition does the work, and this builder is returned in place of the value it returns.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
      applyTransition(transitionOptions);
      return this;
   }
}
