/*
 * Shows one image decoded from a local file path inside a pull-to-refresh layout. The path comes
 * from the "imageUrl" argument on first creation and from saved state after recreation.
 * onCreateView binds the views, and onActivityCreated runs after it and decodes the file into the
 * image view.
 */
package com.norlaro.dgzp.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlaro.dgzp.R;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class NewsImageFragment extends  PullRefreshFragment {

    private ImageView imageView;

    private String imageUrl = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // imageUrl is read as a file path, not fetched. decodeFile returns null when the file
        // cannot be decoded, and the view is then left empty.
        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            final Bundle args = getArguments();
            // Without arguments the path falls back to an empty string.
            imageUrl = args != null ? args.getString("imageUrl") : "";
        } else {
            // This key must match the one written in onSaveInstanceState, or the path is lost when
            // the fragment is recreated.
            imageUrl = savedInstanceState
                    .getString("com.norlaro.dgzp.fragment.NewsDetailImageFragment.imageUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout must contain ptr_layout and imageview, which are looked up next.
        View rootView = inflater.inflate(
                com.norlaro.dgzp.R.layout.fragment_detail_image, container, false);

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
        imageView = (ImageView) rootView.findViewById(R.id.imageview);
        return rootView;
    }

    // nothing to reload: a pull just ends
    @Override
    protected void onRefreshData() {
        refreshLayout.setRefreshComplete();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(
                "com.norlaro.dgzp.fragment.NewsDetailImageFragment.imageUrl", imageUrl);
    }

}
