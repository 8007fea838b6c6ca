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

/**
 * Every builder this manager hands out comes from as, so it is a TranscodeRequestBuilder with this
 * package's load and listener handling.
 */
public class ImageRequestManager extends RequestManager
{

   public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   @Override
   public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
      return new TranscodeRequestBuilder<ResourceType>(b_4, this, resourceClass, c);
   }

   @Override
   public RequestBuilder<Bitmap> l() {
      return (TranscodeRequestBuilder<Bitmap>) super.l();
   }

   @Override
   public RequestBuilder<Drawable> m() {
      return as(Drawable.class);
   }

   /**
    * m builds through as, which is why the cast to TranscodeRequestBuilder holds.
    */
   @Override
   public RequestBuilder<Drawable> load(String url) {
      return (TranscodeRequestBuilder<Drawable>) m().load(url);
   }


   // Wraps foreign request options so that they are always ImageOptions
   @Override
   public void r(RequestOptions options) {
      RequestOptions options1;
      if (!(options instanceof ImageOptions)) {
         // Foreign options are copied into a new ImageOptions. ImageOptions instances are passed
         // through unchanged.
         options1 = new ImageOptions().applyOptions(options);
      }
      else options1 = options;
      super.r(options1);
   }

}
