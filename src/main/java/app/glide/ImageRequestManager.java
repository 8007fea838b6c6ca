/*
 * Glide request manager that hands out TranscodeRequestBuilder instances and keeps its default
 * options as ImageOptions. Builders are made in as, and asDrawable and load go through it. That is
 * what lets their results be cast to TranscodeRequestBuilder.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager
{

   public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   @Override
   public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
      return new TranscodeRequestBuilder<ResourceType>(glide, this, resourceClass, context);
   }

   /**
    * The cast depends on the parent building the bitmap request through the overridden as.
    */
   @Override
   public RequestBuilder<Bitmap> asBitmap() {
      return (TranscodeRequestBuilder<Bitmap>) super.asBitmap();
   }

   @Override
   public RequestBuilder<Drawable> asDrawable() {
      return as(Drawable.class);
   }

   /**
    * asDrawable builds through as, which is why the cast to TranscodeRequestBuilder holds.
    */
   @Override
   public RequestBuilder<Drawable> load(String url) {
      return (TranscodeRequestBuilder<Drawable>) asDrawable().load(url);
   }


   // Wraps foreign request options so that they are always ImageOptions
   @Override
   protected void setRequestOptions(RequestOptions options) {
      RequestOptions options1;
      // Options that are already ImageOptions pass on unchanged. Any other RequestOptions are
      // merged into a new ImageOptions first.
      if (!(options instanceof ImageOptions)) {
         options1 = new ImageOptions().applyOptions(options);
      }
      else options1 = options;
      super.setRequestOptions(options1);
   }

}
