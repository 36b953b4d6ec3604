/*
 * Lists the lecturers of one goods-detail JSON document passed in as the "jsonStr" argument.
 * onCreateView runs that JSON through onResult, which builds a fresh teachers list, switches from
 * the progress bar to the list and attaches TeacherAdapter again. The adapter reads the replaced
 * list through the fragment. TeacherAdapter writes its current row holder into the holder field,
 * and TeacherHandler can show the list through showList.
 */
package com.norlaro.dgzp.content;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolGoodsDetailEntity;
import com.norlaro.dgzp.entity.Teacher;
import com.norlaro.dgzp.training.SchoolGoodsDetailActivity;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class TeacherListFragment extends Fragment implements
        AdapterView.OnItemClickListener, ResultCallback {

    /**
     * The adapter reads teachers on every call, so teachers may be replaced as long as setAdapter
     * is called again afterwards.
     */
    TeacherAdapter adapter = new TeacherAdapter(this);
    String jsonStr = null;
    List<Teacher> teachers = new ArrayList<Teacher>();
    SchoolGoodsDetailEntity detail = null;
    ListView listView;
    TextView emptyText;

    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();

    /**
     * Holder of the row TeacherAdapter is binding at the moment; every getView call overwrites it.
     */
    TeacherViewHolder holder;

    private ProgressBar progressBar;

    private Handler handler = new TeacherHandler(this);

    void showList(boolean isContent) {
        listView.setVisibility(isContent ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isContent ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResult(String responseStr) {
        detail = JsonParser.parseEntity(responseStr,
                SchoolGoodsDetailEntity.class);
        teachers = new ArrayList<Teacher>();
        // With no lecturers, teachers stays empty and the list shows emptyText instead.
        if (detail.lecturers != null) {
            teachers.addAll(detail.lecturers);
        } else {
            listView.setEmptyView(emptyText);
        }
        showList(true);
        // Setting the adapter again makes the list re-read the replaced teachers list.
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a "jsonStr" argument; the same text is parsed again by onResult when the view
        // is built.
        jsonStr = getArguments().getString("jsonStr");
        detail = JsonParser
                .parseEntity(jsonStr, SchoolGoodsDetailEntity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mains = inflater.inflate(R.layout.goods_list, container, false);
        // Registers this fragment in SchoolGoodsDetailActivity.resultCallback each time the view is
        // built.
        SchoolGoodsDetailActivity.resultCallback = this;
        progressBar=(ProgressBar) mains.findViewById(R.id.progress);
        listView = (ListView) mains.findViewById(R.id.listview);
        emptyText = (TextView) mains.findViewById(R.id.emptyText);
        listView.setOnItemClickListener(this);
        // The progress bar shows until the onResult call below switches to the list.
        showList(false);
        // Shows the lecturers of the goods-detail JSON this fragment was created with; a later
        // response reaches onResult through SchoolGoodsDetailActivity.resultCallback.
        onResult(jsonStr);
        return mains;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
