/*
 * Teacher detail screen. onCreate reads the uid and a serialized Teacher from the intent and
 * builds image display options from the current theme. It binds the views and fills them from that
 * Teacher, then calls loadTeacher to fetch the details by uid with the stored cookie and overwrite
 * the fields with the server's values. The progress bar stays visible until a successful response.
 * A non-true result shows its msg as a toast unless it is the 暂无留言 text, and exceptions are only
 * printed.
 */
package com.norlaro.dgzp.training;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.Teacher;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.StringUtils;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教师详细信息
 *
 */
public class TeacherDetailActivity extends BaseActivity {

    String teacherUid;
    private ProgressBar progressBar;
    private Teacher teacher;
    private int defaultImageRes;

    private Boolean loaded = false;

    private TextView nameView;
    private TextView sexView;
    private TextView bornView;
    private TextView mtitleView;
    private TextView occupationView;
    private TextView introduceView;
    private ImageView photoView;

    /**
     * Only the progress bar is toggled; the detail views stay visible throughout, so they show the
     * intent's Teacher data while loading.
     */
    private void showContent(boolean content) {
        progressBar.setVisibility(content ? View.GONE : View.VISIBLE);
    }

    /**
     * Universal Image Loader's shared instance; it must be initialized before displayImage runs in
     * bindViews.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener imageListener = new ImageFadeInListener();
    private DisplayImageOptions displayOptions = null;

    /**
     * Picks the dark or light app theme from the dark_theme? preference and reads three attributes
     * from it; only index 2, the default list image, is used.
     */
    private void initDisplayOptions() {
        Resources.Theme theme = this.getTheme();
        TypedArray ta;
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme?", false))
            ta = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Dark, new int[]{
                    R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage});
        else ta = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Light, new int[]{
                R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage});
        // Index 2 matches listItemDefaultImage in the attribute array; the value is 0 if the style
        // does not define it.
        defaultImageRes = ta.getResourceId(2, 0);
        // recycle returns the TypedArray to the pool, so ta must not be read after this.
        ta.recycle();

        // The same default drawable is shown while loading, on failure and for an empty URI.
        // Images are cached in memory and on disk, and EXIF orientation is applied.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(this.getResources().getDrawable(defaultImageRes))
                .showImageOnFail(this.getResources().getDrawable(defaultImageRes))
                .showImageForEmptyUri(this.getResources().getDrawable(defaultImageRes))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Needs teacher to be non-null, since its fields are read right after binding, and needs
     * initDisplayOptions to have run so displayOptions is set.
     */
    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);

        nameView = (TextView) findViewById(R.id.name);
        sexView = (TextView) findViewById(R.id.sex);
        mtitleView = (TextView) findViewById(R.id.mtitle);
        bornView = (TextView) findViewById(R.id.born);
        occupationView = (TextView) findViewById(R.id.occupation);
        introduceView = (TextView) findViewById(R.id.introduce);
        photoView = (ImageView) findViewById(R.id.img);

        imageLoader.displayImage(teacher.photo, photoView, displayOptions, imageListener);
        nameView.setText(teacher.name);
        sexView.setText(teacher.sex);
        mtitleView.setText(teacher.xl);
        bornView.setText(teacher.born);
        occupationView.setText(teacher.zc);
    }

    /**
     * The request is made inline and its result is used at once, so the views are updated within
     * this same call.
     */
    public void loadTeacher(String uid) {
        Context context = getApplicationContext();
        String cookieStr = AuthPrefs.getCookie(context);
        try {
            JSONObject jsonObject = ApiClient.requestGetWithCookie("https://www.training.example/Lecturer/Details?id="+uid, cookieStr);
            // Only the literal string true counts as success; a missing result field reads as an
            // empty string and takes the error branch.
            if(jsonObject.optString("result").equals("true")){
                // getJSONObject throws JSONException when info is missing; the catch below only
                // prints it, leaving the intent's values on screen.
                JSONObject info = jsonObject.getJSONObject("info");
                String name = info.optString("name");
                nameView.setText(name);
                String sex = info.optString("sex");
                sexView.setText(sex);
                String address = info.optString("address");
                mtitleView.setText(address);
                String born = info.optString("born");
                bornView.setText(born);
                String xl = info.optString("xl");
                mtitleView.setText(xl);
                String zc = info.optString("zc");
                occupationView.setText(zc);
                String intro = info.optString("intro");
                // When StringUtils.isBlank reports the intro as blank, the 暂无介绍信息 placeholder is
                // shown instead.
                if(StringUtils.isBlank(intro)){
                    intro = "暂无介绍信息";
                }
                introduceView.setText(intro);
                // Only a successful response hides the progress bar; error results and exceptions
                // leave it showing.
                this.showContent(true);
            }else {
                String msg = jsonObject.optString("msg");
                // A msg equal to 暂无留言 is suppressed; any other msg, even an empty one, is shown as
                // a toast.
                if (!msg.equals("暂无留言")) {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            }

        }catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_detail);
        //定制actionbar
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getSupportActionBar().setCustomView(R.layout.actionbar);
        TextView tv = (TextView) this.getSupportActionBar().getCustomView().findViewById(R.id.title);
        tv.setText("教师详情");
        Button ib = (Button) this.getSupportActionBar().getCustomView().findViewById(R.id.back);
        ib.setOnClickListener(new TeacherDetailCloseListener(this));

        Intent i = getIntent();
        teacherUid = i.getStringExtra("uid");
        // getSerializableExtra returns null when the teacher extra is absent, and bindViews needs
        // a non-null teacher.
        teacher = (Teacher)i.getSerializableExtra("teacher");
        // The order matters: the display options must exist before bindViews starts the photo
        // load, and the views must be bound before showContent and loadTeacher use them.
        this.initDisplayOptions();
        this.bindViews();
        showContent(false);
        loadTeacher(teacherUid);
    }
}
