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

import java.util.ArrayList;

/**
 * Re-declares the chained RequestBuilder methods to return this subclass. The casts hold only
 * while the parent returns this builder or a copy of it.
 */
public class TranscodeRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{


   public TranscodeRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }


   public TranscodeRequestBuilder<TranscodeType> applyTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
      if (transitionOptions == null) {
         throw new NullPointerException("Argument must not be null");
      }
      F = transitionOptions;
      I = false;
      return this;
   }


   /**
    * Same as y: all the given bitmap transformations are applied together.
    */
   public TranscodeRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
      return (TranscodeRequestBuilder<TranscodeType>) super.y(transformations);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> B_2(BaseRequestOptions<?> requestOptions) {
      return (TranscodeRequestBuilder<TranscodeType>) super.B_2(requestOptions);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> c_4() {
      return (TranscodeRequestBuilder<TranscodeType>) super.c_4();
   }

   /**
    * Listeners accumulate in H, and the list is created on first use. Calling again adds another
    * listener rather than replacing one. A null listener is ignored.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> A(RequestListener<TranscodeType> requestListener) {
      if (requestListener != null) {
         if (H == null) {
            H = new ArrayList<>();
         }
         H.add(requestListener);
      }
      return this;
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> p(int size) {
      return (TranscodeRequestBuilder<TranscodeType>) super.p(size);
   }

   /**
    * Sets the model G and flag J on this builder without calling the parent's load. Any earlier
    * model is replaced. The Object overload below does the same.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> load(String string) {
      G = string;
      J = true;
      return this;
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> load(Object model) {
      G = model;
      J = true;
      return this;
   }

   /**
    * Byte array models still go through the parent's load.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> load(byte[] model) {
      return (TranscodeRequestBuilder<TranscodeType>) super.load(model);
   }

   /**
    * apply is routed to B_2, so both names give the same result.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
      return (TranscodeRequestBuilder<TranscodeType>) super.B_2(requestOptions);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
      return (TranscodeRequestBuilder<TranscodeType>) super.decode(resourceClass);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
      return (TranscodeRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
      return (TranscodeRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> g(int value) {
      return (TranscodeRequestBuilder<TranscodeType>) super.g(value);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> k() {
      return (TranscodeRequestBuilder<TranscodeType>) super.k();
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> l() {
      return (TranscodeRequestBuilder<TranscodeType>) super.l();
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> m() {
      return (TranscodeRequestBuilder<TranscodeType>) super.m();
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> override(int width, int height) {
      return (TranscodeRequestBuilder<TranscodeType>) super.override(width, height);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> priority(Priority priority) {
      return (TranscodeRequestBuilder<TranscodeType>) super.priority(priority);
   }

   @Override
   public <T extends Object> TranscodeRequestBuilder<TranscodeType> set(Option<T> option, T value) {
      return (TranscodeRequestBuilder<TranscodeType>) super.set(option, value);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> signature(Key signature) {
      return (TranscodeRequestBuilder<TranscodeType>) super.signature(signature);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> u(boolean flag) {
      return (TranscodeRequestBuilder<TranscodeType>) super.u(flag);
   }

   /**
    * Uses transform with true, the same path as ImageOptions.v.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> v(Transformation<Bitmap> transformation) {
      return (TranscodeRequestBuilder<TranscodeType>) transform(transformation, true);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> y(Transformation<Bitmap>... transformations) {
      return (TranscodeRequestBuilder<TranscodeType>) super.y(transformations);
   }

   @Override
   public TranscodeRequestBuilder<TranscodeType> z(boolean flag) {
      return (TranscodeRequestBuilder<TranscodeType>) super.z(flag);
   }


   /**
    * Copies come from c_4, so a clone keeps this builder type.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      return c_4();
   }

   /**
    * Changes this builder in place and returns it rather than a copy. A null argument throws.
    */
   @Override
   public TranscodeRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
      applyTransition(transitionOptions);
      return this;
   }
}
