/*
 * Shows the chapter index of the current lecture and returns the chosen entry's time to the caller
 * as the "index_time" result extra. The course and lecture come from Constants.Course_id and
 * Constants.Lecture_id, which must be set before this screen opens. The course name is split after
 * its first closing bracket into two title lines.
 */
package net.quavator.quavator.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.LectureIndexListAdapter;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.databinding.ActivityIndexPopupBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.util.SnackbarUtil;

public class IndexPopupActivity extends BaseActivity {

    private ActivityIndexPopupBinding binding;

    private LectureIndexListAdapter lectureIndexListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIndexPopupBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        getSupportActionBar().hide();


        setLayout();
    }


    private void setLayout(){
        binding.ibBack.setOnClickListener(buttonClickListener);

        String sCourse_id = Constants.Course_id;
        Course course = AppDatabase.getDatabase(context).courseDao().loadById(sCourse_id);

        if(course != null) {
            String sCourseName = course.getCourseName();
            boolean flag = false;

            // "] " is tried before a bare "]" so the space is dropped: "[Math] Algebra" becomes
            // "[Math]#Algebra", and splitting on "#" gives "[Math]" and "Algebra". A name without
            // "]" stays on one line.
            if(course.getCourseName().contains("] ")) {
                flag = true;
                sCourseName = sCourseName.replaceFirst("] ", "]#");
            } else {
                if(course.getCourseName().contains("]")) {
                    flag = true;
                    sCourseName = sCourseName.replaceFirst("]", "]#");
                }
            }

            if(flag) {
                String[] aCourseList = sCourseName.split("#", 2);
                // With a limit of 2, split keeps a trailing empty part, so "[Math]" alone gives
                // ["[Math]", ""] and is shown on the second line only.
                if(2 > aCourseList.length || "".equals(aCourseList[1])) {
                    binding.tvCourseName1.setVisibility(View.GONE);
                    binding.tvCourseName2.setText(aCourseList[0]);
                } else {
                    binding.tvCourseName1.setVisibility(View.VISIBLE);
                    binding.tvCourseName1.setText(aCourseList[0]);
                    binding.tvCourseName2.setText(aCourseList[1]);
                }
            } else {
                binding.tvCourseName1.setVisibility(View.GONE);
                binding.tvCourseName2.setText(sCourseName);
            }
        } else {
            binding.tvCourseName1.setVisibility(View.GONE);
            binding.tvCourseName2.setVisibility(View.GONE);
        }


        List lectureIndexList = AppDatabase
                .getDatabase(context)
                .lectureIndexDao()
                .loadByList(Constants.Lecture_id, Constants.Course_id);

        Log.e("m-Log", "index popup activity data size : " + lectureIndexList.size() + " lecture_id : " + Constants.Lecture_id + " course_id : " + Constants.Course_id);

        lectureIndexListAdapter = new LectureIndexListAdapter(activity, getApplicationContext(), R.layout.lecture_index_list_item);
        lectureIndexListAdapter.setData(lectureIndexList);

        binding.lvLectureIndex.setAdapter(lectureIndexListAdapter);
        binding.lvLectureIndex.setOnItemClickListener(itemClickListener);

        // The adapter is attached even when the list is empty; the snackbar only tells the user
        // there are no index entries.
        if(lectureIndexList.size() == 0) {
            SnackbarUtil.showSnackbar(findViewById(R.id.lvLectureIndex), "인덱스가 없습니다.");
        }
    }

    private View.OnClickListener buttonClickListener = view -> {

        switch (view.getId()) {
            case  R.id.ibBack:
                onBackPressed();
                break;
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = (adapterView, view, i, l) -> {
        // The time is read as displayed text from the row's ViewHolder tag, so the caller receives
        // the same time string the user saw.
        LectureIndexListAdapter.ViewHolder viewHolder = (LectureIndexListAdapter.ViewHolder) view.getTag();

        Log.e("m-Log", "itemclick : " + viewHolder.tvIndexName.getText().toString() + " -- " + viewHolder.tvIndexTime.getText().toString());

        String sIndexTime = viewHolder.tvIndexTime.getText().toString();

        // The result reuses the launch intent, so its original extras go back to the caller with
        // index_time added.
        Intent intent = getIntent();
        intent.putExtra("index_time", sIndexTime);
        setResult(RESULT_OK, intent);
        finish();

    };

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Closing also returns RESULT_OK, so callers tell it apart from a selection only by the
        // "close" value in index_time.
        intent.putExtra("index_time", "close");
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
}
