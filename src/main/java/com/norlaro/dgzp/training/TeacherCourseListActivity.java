/*
 * Screen listing one teacher's courses, keyed by the uid extra of the starting intent. onCreate
 * shows the progress bar, then starts two loads of the same courses URL: a cache read on the
 * shared thread pool and a Volley request. Both load helpers receive this activity and can read
 * and write its package-visible fields, such as courses, courseEntity, courseAdapter, the header
 * views and handler. Tapping a course opens the goods detail screen with the course's ID and
 * category.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.TeacherCourseEntity;
import com.norlaro.dgzp.entity.TeacherCourseEntity.Course;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.BitmapCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师所有课程列表
 *
 */
public class TeacherCourseListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    String teacherUid = null;
    /**
     * Starts empty rather than null, so code that reads it before a load completes sees zero
     * courses.
     */
    List<Course> courses = new ArrayList<Course>();
    CourseViewHolder viewHolder;
    TeacherCourseEntity courseEntity = null;
    ListView courseList;
    /**
     * Built during field initialization, before onCreate binds any views, so every view field is
     * still null when its constructor runs.
     */
    CourseAdapter courseAdapter = new CourseAdapter(this);

    private ProgressBar progressBar;

    /**
     * Swaps the course list and the progress bar: true shows the list, false shows the spinner.
     * Call it only after onCreate has bound both views.
     */
    final void showContent(boolean content) {
        if (content) {
            courseList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            courseList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read once at construction from the application object, and shared by the image loader below
     * and the course request.
     */
    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
    /**
     * Each activity instance gets its own BitmapCache.
     */
    ImageLoader imageLoader = new ImageLoader(requestQueue, new BitmapCache());

    NetworkImageView thumbnail;
    TextView nameView;
    TextView descriptionView;
    TextView educationView;
    TextView titleView;
    TextView courseCountView;

    // Create the Handler object (on the main thread by default)
    Handler handler = new TeacherCourseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.course_list);

        //定制actionbar
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getSupportActionBar().setCustomView(R.layout.actionbar);
        // This R.id.title is looked up in the action bar's custom view; titleView below uses the
        // same id inside the content layout.
        TextView tv = (TextView) this.getSupportActionBar().getCustomView().findViewById(R.id.title);
        tv.setText("课程列表");

        Button ib = (Button) this.getSupportActionBar().getCustomView().findViewById(R.id.back);
        ib.setOnClickListener(new TeacherCourseCloseListener(this));

        Intent i = getIntent();
        // Without the extra this is null, and string concatenation then puts "null" into the
        // request URLs.
        teacherUid = i.getStringExtra("uid");

        progressBar = (ProgressBar) findViewById(R.id.progress);

        thumbnail = (NetworkImageView) findViewById(R.id.thumbnail);
        nameView = (TextView) findViewById(R.id.name);
        descriptionView = (TextView) findViewById(R.id.description);
        educationView = (TextView) findViewById(R.id.education);
        titleView = (TextView) findViewById(R.id.title);
        courseCountView = (TextView) findViewById(R.id.courseCount);

        courseList = (ListView) findViewById(R.id.listview);
        courseList.setOnItemClickListener(this);

        // Start with the spinner showing; a later call with true is needed to reveal the list.
        showContent(false);

        if (imageLoader == null)
            imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        // The cache read is queued before the network request, but the two run concurrently and
        // can finish in either order.
        new TeacherCourseLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor, new String[]{"http://www.training.example/Lecturer/Courses?uid=" + teacherUid});
        //加载网络数据
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("http://www.training.example/Lecturer/Courses?uid=" + teacherUid, null,
                new TeacherCourseResponseListener(this), new TeacherCourseErrorListener(this));
        // Volley delivers the response or the error on the main thread, to the listeners built
        // with this activity.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 跳转到商品详情Activity
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        // position indexes courses directly, so the rows must be in the same order as this list.
        String courseId = this.courses.get(position).ID;
        Intent intent = new Intent(TeacherCourseListActivity.this, SchoolGoodsDetailActivity.class);
        intent.putExtra("id", courseId);
        intent.putExtra("categoryId", this.courses.get(position).Category);
        startActivity(intent);
    }

}
