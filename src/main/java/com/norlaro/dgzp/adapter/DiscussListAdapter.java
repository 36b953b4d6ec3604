/*
 * Binds Discuss entries to rows that show name, text, weight, reply count, an avatar and an
 * optional picture, and gives each row click handlers for Ding, Cai, detail and delete.
 * Construction needs a Fragment or Activity that implements DiscussListCallback. It also reads the
 * device imei and picks a theme-dependent default image for the loading, failed and empty-URI
 * states. Votes go out through the shared Volley queue and come back in VoteResponseListener,
 * which edits discusses and redraws. Deletes go through ApiClient and remove the entry here. The
 * listeners reach into the package-private fields discusses, context, imei and callback.
 */
package com.norlaro.dgzp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.DiscussListEntity.Discuss;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class DiscussListAdapter extends BaseAdapter {
	/**
	 * Package-private so VoteResponseListener can update an entry's w and replys in place;
	 * setDiscusses replaces it as a whole.
	 */
	List<Discuss> discusses;
	Context context;
	private int layoutId;
	/**
	 * A boxed Boolean: the Fragment constructor leaves it false, and null passed to the Activity
	 * constructor would throw when getView unboxes it.
	 */
	private Boolean showDelete = false;
	
    private LayoutInflater inflater;
    
    /**
     * Read once at construction and appended to every Ding and Cai URL.
     */
    String imei = null;
    
    /**
     * A field initializer, so it runs before either constructor body, and the application instance
     * has to exist by then.
     */
    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
    
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One listener serves every row; its record of URIs already shown is static, so it also spans
	 * every adapter.
	 */
	private ImageLoadingListener loadingListener = new FadeInOnceImageListener();
	private DisplayImageOptions displayOptions = null;
	
	
	/**
	 * Drawable id from the theme's listItemDefaultImage attribute, or 0 when the theme doesn't
	 * define it.
	 */
	private int defaultImageId;
	
	DiscussListCallback callback;

    public DiscussListAdapter(Context context, List<Discuss> discusses,
            int layoutId, Fragment fragment) {
        // validate if the fragment has implemented the callback interface
        try {
            // A null fragment passes this cast and leaves callback null until a click uses it. A
            // fragment that doesn't implement the interface is rethrown with a clearer message.
            this.callback = (DiscussListCallback) fragment;
        } catch (ClassCastException e) {
            // did not implement
            throw new ClassCastException("Fragment must implement DiscussListCallback.");
        }

        this.context = context;
        this.discusses = discusses;
        this.layoutId = layoutId;
        // Comes after context is assigned because both this call and initDisplayOptions read it.
        this.imei = PrefUtil.getImei(context);
        this.initDisplayOptions();
    }

    public DiscussListAdapter(Context context, List<Discuss> discusses,
			int layoutId, Boolean showDelete, Activity activity) {
		// validate if the activity has implemented the callback interface
		try {
			this.callback = (DiscussListCallback) activity;
		} catch (ClassCastException e) {
			// did not implement
			throw new ClassCastException("activity must implement DiscussListCallback.");
		}

		this.context = context;
		this.discusses = discusses;
		this.layoutId = layoutId;
		this.showDelete = showDelete;
		this.imei = PrefUtil.getImei(context);
		this.initDisplayOptions();
	}
    
    /**
	 * Init the image loader display options.<br/>
	 * Loading images from drawable resources according to theme you have chose in setting.
	 */
	private void initDisplayOptions() {
		Resources.Theme theme = context.getTheme();
		/* load image resources from drawable resources according to choice */
		boolean isNight = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme?", false);
		TypedArray ar;
		if (isNight) {
			// The attribute order fixes the indices, which puts listItemDefaultImage at index 2,
			// the one getResourceId reads below.
			ar = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Dark, new int[] { R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage});
		} else {
			ar = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Light, new int[] { R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage });
		}
		defaultImageId = ar.getResourceId(2, 0);
        // The id is copied out before the TypedArray is recycled, and after recycle the array can
        // no longer be read.
        ar.recycle();
		
	    // The same default drawable covers loading, failure and an empty URI. Images are cached in
	    // memory and on disk, and EXIF orientation is applied.
	    displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(context.getResources().getDrawable(defaultImageId))
		.showImageOnFail(context.getResources().getDrawable(defaultImageId))
		.showImageForEmptyUri(context.getResources().getDrawable(defaultImageId))
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
	}
	
	/**
	 * Queues the request and returns at once; a null body makes JsonObjectRequest a GET. The
	 * response listener gets the position so it can patch that entry, and errors are only logged.
	 */
	public void sendDiscussAction(String url, int position) {
	    JsonObjectRequest request = new JsonObjectRequest(url, null,
	            new VoteResponseListener(this, position), new VolleyErrorListener(this));
	    requestQueue.add(request);
	}
	
	/**
	 * Swaps in the caller's list as is and redraws every visible row.
	 */
	public void setDiscusses(List<Discuss> discusses) {
        this.discusses = discusses;
        notifyDataSetChanged();
	}
	
	/**
	 * Waits for ApiClient's JSON reply and sends the saved cookie with it. An interrupted or
	 * failed request is only printed, so nothing is removed and no toast shows.
	 */
	public void deleteDiscuss(String url, int position) {
	    String cookie = AuthPrefs.getCookie(context);   //当前的cookie
		try {
			JSONObject json = ApiClient.requestGetWithCookie(url, cookie);
			String result = json.optString("result");
			// optString returns an empty string for a missing key, so a reply without result
			// counts as failure.
			if (result.equals("true") ) {
				// Later entries move down one place; notifyDataSetChanged rebinds the visible
				// rows, so their new listeners carry the new positions.
				this.discusses.remove(position);
				notifyDataSetChanged();
			}
			String msg = json.optString("msg");
			// The server's msg is shown whether or not the delete succeeded, even when it is
			// empty.
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return discusses.size();
	}

	@Override
	public Object getItem(int position) {
		return discusses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, the same as in the other adapters here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    DiscussViewHolder holder;
	    if (convertView == null) {
	        holder = new DiscussViewHolder();

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutId, null);
            
            holder.faceView = (ImageView) convertView.findViewById(R.id.face);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.weightView = (TextView) convertView.findViewById(R.id.weight);
            holder.replysView = (TextView) convertView.findViewById(R.id.replys);
            holder.likeView = (ImageView) convertView.findViewById(R.id.like);
            holder.unlikeView = (ImageView) convertView.findViewById(R.id.unlike);
            holder.commentView = (ImageView) convertView.findViewById(R.id.comment);
            holder.imgView = (ImageView) convertView.findViewById(R.id.img);
            
            holder.deleteView = (Button) convertView.findViewById(R.id.delete);
            
	        // getView reads the holder back from this tag whenever the row is recycled.
	        convertView.setTag(holder);
	    }
	    else {
	        holder = (DiscussViewHolder) convertView.getTag();	
	    }
	    
	    Discuss discuss = discusses.get(position);
	    // Each bind stores the current Discuss on the holder, and the click listeners read it back
	    // through the view tags.
	    holder.discuss = discuss;
	    holder.nameView.setText(discuss.name);
	    holder.contentView.setText(discuss.text);
	    holder.weightView.setText("有用  " + discuss.w);
	    holder.replysView.setText("评论  " + discuss.replys);
	   	
	    // Every clickable view carries the holder as its tag, and new listeners are made on each
	    // bind so their captured position matches the row now shown.
	    holder.likeView.setTag(holder);
	    holder.likeView.setOnClickListener(new DingClickListener(this, position));
	    
	    holder.unlikeView.setTag(holder);
	    holder.unlikeView.setOnClickListener(new CaiClickListener(this, position));
	    
	    holder.commentView.setTag(holder);
	    holder.commentView.setOnClickListener(new DetailClickListener(this));
	    
	    holder.deleteView.setTag(holder);
	    holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
	    
	    if (discuss.img != null) {
	    	holder.imgView.setVisibility(View.VISIBLE);
	    }
	    
	    //user face
	    holder.faceView.setTag(holder);
	    // A null face URL hides the avatar with GONE so it takes no space; otherwise the loader
	    // fills it asynchronously and shows the default image in the meantime.
	    if (discuss.face != null) {
	    	holder.faceView.setVisibility(View.VISIBLE);
		    imageLoader.displayImage(discuss.face, holder.faceView, displayOptions, loadingListener);
	    } else {
	    	holder.faceView.setVisibility(View.GONE);
	    }
	    
	    //discuss img
	    holder.imgView.setTag(holder);
	    // A null picture URL collapses the view, so a recycled row doesn't keep showing the
	    // previous picture.
	    if(discuss.img != null) {
	    	holder.imgView.setVisibility(View.VISIBLE);
	    	imageLoader.displayImage(discuss.img, holder.imgView, displayOptions, loadingListener);
	    } else {
	    	holder.imgView.setVisibility(View.GONE);
	    }

	    if (showDelete) {
	    	holder.deleteView.setVisibility(View.VISIBLE);
	    }
	    
		return convertView;
	}

}
