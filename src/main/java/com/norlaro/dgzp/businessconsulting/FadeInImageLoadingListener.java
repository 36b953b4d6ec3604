/*
 * Image-loading callback that fades a loaded bitmap in over 500 ms the first time its URI is
 * displayed. Displayed URIs are remembered in a list shared by all instances, so later loads of
 * the same URI appear without animation.
 */
package com.norlaro.dgzp.businessconsulting;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageLoadingListener
  extends SimpleImageLoadingListener
{
  /**
   * Static and wrapped as synchronized, so every instance and thread uses one list; contains walks
   * the linked list, so each check is linear in the number of URIs recorded.
   */
  static final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList());
  
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    // A null bitmap gives nothing to animate, and its URI is not recorded.
    if (loadedImage != null)
    {
      ImageView imageView = (ImageView)view;
      // only fade in images shown for the first time
      if (!displayedImageUris.contains(imageUri)) {
        FadeInBitmapDisplayer.animate(imageView, 500);
        displayedImageUris.add(imageUri);
      }
    }
  }
}
