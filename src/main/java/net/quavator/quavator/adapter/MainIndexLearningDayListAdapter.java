/*
 * Fills each row of a list of LearningLog entries with its day number, lecture name, progress,
 * free-course mark and coach icon. For a log with both a lecture id and a course id, getView
 * queries AppDatabase for the matching Lecture and Course on every bind. The first Lecture found
 * supplies the name and progress. Without one, the name stored on the log is shown with progress
 * 0. Entries come from setData, which must run before the list asks getCount. Rows are recycled
 * through ViewHolder, so most branches set each view's visibility both ways, and a row does not
 * keep state from its previous position.
 */
package net.quavator.quavator.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.db.LearningLog;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.view.MainIndexfragment;

public class MainIndexLearningDayListAdapter extends BaseAdapter {

    Context context;
    /**
     * Layout resource inflated for each new row; it must contain the views that getView looks up
     * by id.
     */
    int layout;

    Activity activity;
    private Application app;

    private int mItemSelected = -1;

    private List<LearningLog> learningLogList = null;

    private MainIndexLearningDayListAdapter.CallBack mCallBack;

    /**
     * Records the holder last bound at each position. Holders are reused, so one holder can be
     * stored under several positions, and only its latest binding is current.
     */
    private Map<Integer, MainIndexLearningDayListAdapter.ViewHolder> viewHolderMap = new HashMap<Integer, MainIndexLearningDayListAdapter.ViewHolder>();

    public MainIndexLearningDayListAdapter(MainIndexfragment mainIndexFragment, Activity activity, Context context, int layout){

        this.context = context;
        this.activity = activity;
        this.layout = layout;
        // The application object is cast to the app's own Application class, so the activity must
        // belong to that application.
        app = (Application)activity.getApplication();
        // MainIndexfragment implements CallBack, so the fragment itself is the callback.
        mCallBack = mainIndexFragment;
    }

    public void setItemSelected(int selected) {
        mItemSelected = selected;
    }

    public void setData(List<LearningLog> learningLogList){
        this.learningLogList = learningLogList;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so setData must have supplied a non-null list before the
        // adapter is attached.
        return learningLogList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list or a null entry; an index outside the list still throws
        // from List.get.
        return learningLogList != null && learningLogList.get(i) != null ? learningLogList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when setData replaces the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        MainIndexLearningDayListAdapter.ViewHolder holder = null;
        // A row is inflated only when there is no recycled view. Its child views are looked up
        // once and kept in the tag, and later binds take them from the tag.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layout, null);

            holder = new MainIndexLearningDayListAdapter.ViewHolder();

            holder.llChild = (LinearLayout) convertView.findViewById(R.id.llChild);
            holder.ivCoach = (ImageView)convertView.findViewById(R.id.ivCoach);
            holder.tvNumber = (TextView)convertView.findViewById(R.id.tvNumber);
            holder.tvProgress = (TextView)convertView.findViewById(R.id.tvProgress);
            holder.tvProgress2 = (TextView)convertView.findViewById(R.id.tvProgress2);
            holder.tvLectureName1 = (TextView)convertView.findViewById(R.id.tvLectureName1);
            holder.llFreeMark = (LinearLayout)convertView.findViewById(R.id.llFreeMark);
            holder.tvLectureName2 = (TextView)convertView.findViewById(R.id.tvLectureName2);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolder) convertView.getTag();
        }

        holder.learningLog = learningLogList.get(i);

        viewHolderMap.put(i, holder);

        if(learningLogList != null){

            LearningLog learningLog = holder.learningLog;

            // Rows are numbered from 1: position 0 shows "1".
            holder.tvNumber.setText(""+(i+1));

            // Lecture detail is shown only when both ids differ from the empty string; otherwise
            // the whole child area is hidden further down.
            if(!"".equals(learningLog.getLectureId()) && !"".equals(learningLog.getCourseId())){//강좌 선택 되었을 경우

                //강좌 과목이 있는 경우
                List<Lecture> lectureList = AppDatabase.getDatabase(context).lectureDao().loadByLectureCourseList(learningLog.getLectureId(),learningLog.getCourseId());

                // Only the first Lecture returned by the lecture-and-course query is used. A null
                // or empty result falls through to the name stored on the log.
                if(lectureList !=null && lectureList.size() > 0){

                    Lecture lecture = lectureList.get(0);

                    boolean frag = false;

                    String lectureName = lecture.getLectureName();

                    // A bracketed prefix is split onto its own line: "[A] Title" becomes
                    // "[A]#Title", so tvLectureName1 shows "[A]" and tvLectureName2 shows "Title".
                    // "] " is checked first so that the space is dropped. Only the first "]" is
                    // marked, so "[A] [B] C" shows "[A]" over "[B] C".
                    if(lecture.getLectureName().contains("] ")){
                        lectureName = lectureName.replaceFirst("] ", "]#");
                        frag = true;
                    }else if(lecture.getLectureName().contains("]")){
                        lectureName = lectureName.replaceFirst("]","]#");
                        frag = true;
                    }

                    if(frag){

                        String lectureNameSplit[] = lectureName.split("#", 2);
                        // A name ending in "]" leaves the second piece empty, so the first line
                        // is hidden.
                        if(2 > lectureNameSplit.length || "".equals(lectureNameSplit[1])){
                            holder.tvLectureName1.setVisibility(View.GONE);
                            holder.tvLectureName2.setText(lectureNameSplit[0]);
                        }else{
                            holder.tvLectureName1.setVisibility(View.VISIBLE);
                            holder.tvLectureName1.setText(lectureNameSplit[0]);
                            holder.tvLectureName2.setText(lectureNameSplit[1]);
                        }

                    }else{
                        holder.tvLectureName1.setVisibility(View.GONE);
                        holder.tvLectureName2.setText(lectureName);
                    }

                    if(lecture.getProgressRate()!=null&& !"".equals(lecture.getProgressRate())){

                        // Rounds to a whole percent: "45.6" shows 46 and "45.4" shows 45.
                        holder.tvProgress.setText(""+Math.round(Double.parseDouble(lecture.getProgressRate())));

                        // The colour follows the integer part before the dot, not the rounded
                        // value: "0.7" shows 1 but stays in the header colour, while "1.2" turns
                        // purple.
                        if("0".equals(lecture.getProgressRate().split("\\.")[0])){
                            holder.tvProgress.setTextColor(context.getResources().getColor(R.color.font_index_header));
                            holder.tvProgress2.setTextColor(context.getResources().getColor(R.color.font_index_header));
                        }else{
                            holder.tvProgress.setTextColor(context.getResources().getColor(R.color.index_purple));
                            holder.tvProgress2.setTextColor(context.getResources().getColor(R.color.index_purple));
                        }

                    }else{
                        // With no rate stored, the row shows 0 in the header colour.
                        holder.tvProgress.setText("0");
                        holder.tvProgress.setTextColor(context.getResources().getColor(R.color.font_index_header));
                        holder.tvProgress2.setTextColor(context.getResources().getColor(R.color.font_index_header));
                    }

                    // Restores a child area that may have been hidden when this recycled row last
                    // showed a log without lecture ids.
                    holder.llChild.setVisibility(View.VISIBLE);

                }else{//강좌 과목이 없는 경우

                    // The fallback name comes from the log and is split on its first bracket in
                    // the same way as a lecture name.
                    if(learningLog.getLectureName() != null){

                        boolean frag = false;

                        String lectureName = learningLog.getLectureName();

                        if(learningLog.getLectureName().contains("] ")){
                            lectureName = lectureName.replaceFirst("] ", "]#");
                            frag = true;
                        }else if(learningLog.getLectureName().contains("]")){
                            lectureName = lectureName.replaceFirst("]","]#");
                            frag = true;
                        }

                        if(frag){

                            String lectureNameSplit[] = lectureName.split("#", 2);
                            if(2 > lectureNameSplit.length || "".equals(lectureNameSplit[1])){
                                holder.tvLectureName1.setVisibility(View.GONE);
                                holder.tvLectureName2.setText(lectureNameSplit[0]);
                            }else{
                                holder.tvLectureName1.setVisibility(View.VISIBLE);
                                holder.tvLectureName1.setText(lectureNameSplit[0]);
                                holder.tvLectureName2.setText(lectureNameSplit[1]);
                            }

                        }else{
                            holder.tvLectureName1.setVisibility(View.GONE);
                            holder.tvLectureName2.setText(lectureName);
                        }

                    }else{
                        holder.tvLectureName1.setVisibility(View.GONE);
                        holder.tvLectureName2.setText("");
                    }

                    // Without a Lecture row there is no progress to read, so 0 is shown in the
                    // header colour.
                    holder.tvProgress.setText("0");
                    holder.tvProgress.setTextColor(context.getResources().getColor(R.color.font_index_header));
                    holder.tvProgress2.setTextColor(context.getResources().getColor(R.color.font_index_header));

                    holder.llChild.setVisibility(View.VISIBLE);
                }



                // Looked up by course id on every bind, whether or not a Lecture was found.
                Course course = AppDatabase.getDatabase(context).courseDao().loadById(learningLog.getCourseId());

                if(course !=null){
                    // The free mark shows only for course type code "CT02"; a missing course or
                    // any other code hides it.
                    if("CT02".equals(course.getCourseTypeCode())){//무료교육과정
                        holder.llFreeMark.setVisibility(View.VISIBLE);
                    }else{
                        holder.llFreeMark.setVisibility(View.GONE);
                    }
                }else{
                    holder.llFreeMark.setVisibility(View.GONE);
                }

            }else{
                // Hides the lecture area for a log with either id empty; the coach icon below is
                // still updated.
                holder.llChild.setVisibility(View.GONE);
            }

            // The coach icon depends only on the log's isCoach flag being "Y", so it is set even
            // when the lecture area is hidden.
            if("Y".equals(learningLog.getIsCoach())){
                holder.ivCoach.setVisibility(View.VISIBLE);
            }else{
                holder.ivCoach.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Caches a row's child views and the LearningLog last bound to it, so getView does not search
     * the view tree again.
     */
    public static class ViewHolder {
        public LearningLog learningLog;
        public Lecture lecture;

        public TextView tvNumber;
        public ImageView ivCoach;

        public TextView tvProgress;
        public TextView tvProgress2;
        public TextView tvLectureName1;
        public TextView tvLectureName2;

        public LinearLayout llChild;
        public LinearLayout llFreeMark;

    }

    public interface CallBack {
        public void refreshListView();
    }

}
