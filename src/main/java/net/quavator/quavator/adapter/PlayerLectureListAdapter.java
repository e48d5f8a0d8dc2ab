/*
 * Lists the lectures of a player screen hosted by either PlayerActivity or ExoPlayerActivity. The
 * constructor used sets isPlayerActivity, and every later host call casts the activity field to
 * the matching class. Each row shows its number or a current-item marker, the formatted lecture
 * time, the name split on its first bracket, progress capped at 100, a download or delete button,
 * and a checkbox. Checkbox state is read from and written back to the host's comma-joined
 * checkedIds. The buttons pass their row position, kept in their tags, back to the host. setData
 * must run before the list asks getCount.
 */
package net.quavator.quavator.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavator.quavator.R;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.playersample.ExoPlayerActivity;
import net.quavator.quavator.playersample.PlayerActivity;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.ToastUtils;

public class PlayerLectureListAdapter extends BaseAdapter {

    Context context;
    int layout;

    /**
     * Cast to PlayerActivity or ExoPlayerActivity according to isPlayerActivity, so it must be the
     * same kind of activity as the host given to the constructor.
     */
    Activity activity;

    /**
     * Position of the lecture now playing. The initial -1 matches no row, so every row shows its
     * number.
     */
    private int mItemSelected = -1;

    private List<Lecture> lectureList = null;

    private PlayerLectureListAdapter.CallBack mCallBack;
    /**
     * When true, every row is shown checked regardless of checkedIds.
     */
    private boolean isAllChecked = false;
    /**
     * While true, checkbox changes are not written to checkedIds. setAllChecked sets it, and only
     * setAllCheckFlag clears it.
     */
    private boolean isAllCheckedClick = false;

    /**
     * Holder last bound at each position; a recycled holder can sit under several positions, and
     * only its latest binding is current.
     */
    private Map<Integer, PlayerLectureListAdapter.ViewHolder> viewHolderMap = new HashMap<Integer, PlayerLectureListAdapter.ViewHolder>();

    private boolean isPlayerActivity = false;

    public PlayerLectureListAdapter(Activity activity, ExoPlayerActivity playeractivity, Context context, int layout){

        this.context = context;
        this.activity = activity;
        this.layout = layout;
        // Both host classes implement CallBack, so either can be stored here.
        mCallBack = playeractivity;

        isPlayerActivity = false;
    }

    public PlayerLectureListAdapter(Activity activity, PlayerActivity playeractivity, Context context, int layout){

        this.context = context;
        this.activity = activity;
        this.layout = layout;
        mCallBack = playeractivity;

        isPlayerActivity = true;
    }

    public void setItemSelected(int selected) {
        mItemSelected = selected;
    }

    /**
     * Sets the all-checked state and suspends per-row tracking, so the setChecked calls during the
     * next rebind do not edit checkedIds. setAllCheckFlag must be called afterwards to resume
     * tracking.
     */
    public void setAllChecked(boolean allChecked){
        isAllChecked = allChecked;
        isAllCheckedClick = true;
    }

    public void setAllCheckFlag(){
        isAllCheckedClick = false;
    }

    public void setData(List<Lecture> lectureList){
        this.lectureList = lectureList;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so setData must have supplied a non-null list before the
        // adapter is attached.
        return lectureList.size();
    }

    @Override
    public Object getItem(int i) {
        return lectureList != null && lectureList.get(i) != null ? lectureList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        PlayerLectureListAdapter.ViewHolder holder = null;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layout, null);

            holder = new PlayerLectureListAdapter.ViewHolder();

            holder.llCurrent = (LinearLayout) convertView.findViewById(R.id.llCurrent);
            holder.llNumber = (LinearLayout) convertView.findViewById(R.id.llNumber);
            holder.tvNumber = (TextView)convertView.findViewById(R.id.tvNumber);
            holder.tvLectureTime = (TextView)convertView.findViewById(R.id.tvLectureTime);
            holder.tvLectureName1 = (TextView)convertView.findViewById(R.id.tvLectureName1);
            holder.tvLectureName2 = (TextView)convertView.findViewById(R.id.tvLectureName2);
            holder.tvProgress = (TextView)convertView.findViewById(R.id.tvProgress);
            holder.tvProgress2 = (TextView)convertView.findViewById(R.id.tvProgress2);

            holder.llDownload = (LinearLayout)convertView.findViewById(R.id.llDownload);
            holder.llDownload.setOnClickListener(this.buttonClickListener);

            holder.llDelete = (LinearLayout)convertView.findViewById(R.id.llDelete);
            holder.llDelete.setOnClickListener(this.buttonClickListener);

            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cbCheck);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolder) convertView.getTag();
        }

        holder.lecture = lectureList.get(i);

        viewHolderMap.put(i, holder);

        if(lectureList != null){

            // The lecture's time and name must not be null, since contains is called on both.
            Lecture lecture = holder.lecture;

            // Rows are numbered from 1.
            holder.tvNumber.setText(i+1+"");

            // Only the part before the first colon is read as minutes, and only a value above 60
            // becomes hours. "75:30" gives 1:15:30, and "125:05" gives 2:05:05 with the minute
            // padded to two digits. "60:00" is not above 60, so it shows unchanged.
            if(lecture.getLectureTime().contains(":") ){
                //분이 60을 넘으면 시:분:초로 변환

                String splitTime[] = lecture.getLectureTime().split(":");
                int minute = Integer.parseInt(splitTime[0]);

                if(60 < minute){
                    int hour = minute/60;
                    minute = minute%60;

                    String strMinute = minute+"";

                    if(10 > minute){
                        strMinute = "0"+strMinute;
                    }
                   holder.tvLectureTime.setText("강의시간 "+hour+":"+strMinute+":"+splitTime[1]);
                }else{
                    holder.tvLectureTime.setText("강의시간 "+lecture.getLectureTime());
                }

            }else{
                holder.tvLectureTime.setText("강의시간 "+lecture.getLectureTime());
            }

            // Same bracket split as the name lines: "[A] Title" shows "[A]" above "Title". A name
            // ending in "]", or a name with no "]", fills only tvLectureName2.
            boolean frag = false;

            String lectureName =lecture.getLectureName();

            if(lecture.getLectureName().contains("] ")){
                lectureName = lectureName.replaceFirst("] ", "]#");
                frag = true;
            }else if(lecture.getLectureName().contains("]")){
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

            if(lecture.getProgressRate()!=null&& !"".equals(lecture.getProgressRate())){

                // Rounded whole percent, capped at 100: "100.6" rounds to 101 and is shown as 100,
                // while "100.4" rounds to 100 directly.
                holder.tvProgress.setText(""+Math.round(Double.parseDouble(lecture.getProgressRate())));
                if(100 < Math.round(Double.parseDouble(lecture.getProgressRate()))){
                    holder.tvProgress.setText("100");
                }

                // The colour follows the integer part before the dot: "0.9" shows 1 but keeps the
                // header colour.
                if("0".equals(lecture.getProgressRate().split("\\.")[0])){
                    holder.tvProgress.setTextColor(context.getResources().getColor(R.color.font_index_header));
                    holder.tvProgress2.setTextColor(context.getResources().getColor(R.color.font_index_header));
                }else{
                    holder.tvProgress.setTextColor(context.getResources().getColor(R.color.index_purple));
                    holder.tvProgress2.setTextColor(context.getResources().getColor(R.color.index_purple));
                }

            }else{
                holder.tvProgress.setText("0");
                holder.tvProgress.setTextColor(context.getResources().getColor(R.color.font_index_header));
                holder.tvProgress2.setTextColor(context.getResources().getColor(R.color.font_index_header));
            }

            // A downloaded lecture ("Y") offers delete instead of download, and exactly one of the
            // two buttons is visible.
            if("Y".equals(lecture.getIsDownload())){//다운로드  O
                holder.llDownload.setVisibility(View.GONE);
                holder.llDelete.setVisibility(View.VISIBLE);
            }else{//다운로드 X
                holder.llDownload.setVisibility(View.VISIBLE);
                holder.llDelete.setVisibility(View.GONE);
            }

            // The playing row swaps its number for the current marker; setItemSelected moves the
            // marker on the next bind.
            if(mItemSelected == i) {
                holder.llCurrent.setVisibility(View.VISIBLE);
                holder.llNumber.setVisibility(View.GONE);
            }else{
                holder.llCurrent.setVisibility(View.GONE);
                holder.llNumber.setVisibility(View.VISIBLE);
            }



            // The all-checked state overrides everything. Otherwise a row is checked when its
            // lecture id is one of the entries of the host activity's checkedIds, a comma-joined
            // string of ids (whole entries are compared, so id 1 does not match 11).
            if(isAllChecked){//전체 체크가 되었을 때 전체 체크
                holder.cbCheck.setChecked(true);
            }else{//아닐 때는 강의 별 아이디로 비교하여 셋팅

                if(isPlayerActivity){//동영상 강의 목록

                    if((","+((PlayerActivity)activity).checkedIds+",").contains(","+lecture.getLectureid()+",")){//전체 선택이 아닐 때 선택된 강좌가 있으면 ID 값 비교하여 체크 여부 보여주기
                        holder.cbCheck.setChecked(true);
                    }else{
                        holder.cbCheck.setChecked(false);
                    }

                }else{//플레이어
                    if((","+((ExoPlayerActivity)activity).checkedIds+",").contains(","+lecture.getLectureid()+",")){//전체 선택이 아닐 때 선택된 강좌가 있으면 ID 값 비교하여 체크 여부 보여주기
                        holder.cbCheck.setChecked(true);
                    }else{
                        holder.cbCheck.setChecked(false);
                    }

                }

            }
        }

        // The buttons carry the position for buttonClickListener, and the checkbox carries the
        // lecture id. All three tags are rewritten on each bind because the views are recycled.
        holder.llDownload.setTag(i);
        holder.llDelete.setTag(i);
        holder.cbCheck.setTag(holder.lecture.getLectureid());

        // A final copy lets the anonymous listener reach the holder. It reads holder.lecture when
        // it fires, not when it is created.
        final PlayerLectureListAdapter.ViewHolder finalHolder = holder;
        // Keeps checkedIds in step with the checkbox. Checking appends ",id", or sets just the id
        // when checkedIds is empty. Unchecking removes that whole entry. The listener is replaced
        // on every bind, and the holder it captures is the recycled one.
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // When isAllChecked is false, the bind above calls setChecked before this listener
                // replaces the old one, so the previous listener fires for the same holder, which
                // already points at the new lecture. The state it sets already matches checkedIds,
                // so the contains checks make that call change nothing.
                if(!isAllCheckedClick){//전체 선택 토글 버튼으로 변경되었을 때는 체크박스 처리 안함.

                    if(b){//선택했을 때

                        if(isPlayerActivity){//동영상 강의 목록일 때
                            if("".equals(((PlayerActivity)activity).checkedIds)){//선택항목이 없으면
                                ((PlayerActivity)activity).checkedIds = finalHolder.lecture.getLectureid()+"";//ID 저장
                            }else{//선택 항목이 있을 때
                                if(!(","+((PlayerActivity)activity).checkedIds+",").contains(","+finalHolder.lecture.getLectureid()+",")){//ID가 있는지 체크 없을 때는 뒤에 + 해서 넣어줌
                                    ((PlayerActivity)activity).checkedIds += ","+finalHolder.lecture.getLectureid();
                                }
                            }
                        }else{//플레이어일때
                            if("".equals(((ExoPlayerActivity)activity).checkedIds)){//선택항목이 없으면
                                ((ExoPlayerActivity)activity).checkedIds = finalHolder.lecture.getLectureid()+"";//ID 저장
                            }else{//선택 항목이 있을 때
                                if(!(","+((ExoPlayerActivity)activity).checkedIds+",").contains(","+finalHolder.lecture.getLectureid()+",")){//ID가 있는지 체크 없을 때는 뒤에 + 해서 넣어줌
                                    ((ExoPlayerActivity)activity).checkedIds += ","+finalHolder.lecture.getLectureid();
                                }
                            }
                        }

                    }else{//체크 해제 했을 때

                        if(isPlayerActivity){//동영상 강의 목록

                            // Wrapping in commas lets the first and last entries be removed like
                            // middle ones. With "3,11,5", unchecking 11 gives ",3,5," and then
                            // "3,5", and unchecking 3 gives "11,5". Removing the only id leaves
                            // "", which the check-side branch treats as nothing selected.
                            if((","+((PlayerActivity)activity).checkedIds+",").contains(","+finalHolder.lecture.getLectureid()+",")){//선택되었던 ID인지 체크

                                ((PlayerActivity)activity).checkedIds = (","+((PlayerActivity)activity).checkedIds+",").replace(","+finalHolder.lecture.getLectureid()+",",",").replaceAll("^,+|,+$","");//ID 값 삭제 처리
                            }
                        }else{//플레이어
                            if((","+((ExoPlayerActivity)activity).checkedIds+",").contains(","+finalHolder.lecture.getLectureid()+",")){//선택되었던 ID인지 체크

                                ((ExoPlayerActivity)activity).checkedIds = (","+((ExoPlayerActivity)activity).checkedIds+",").replace(","+finalHolder.lecture.getLectureid()+",",",").replaceAll("^,+|,+$","");//ID 값 삭제 처리
                            }
                        }

                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Shared by the download and delete buttons of every row. As a field initializer, it is
     * assigned before the constructor body runs, so getView can attach it to the first row. The
     * row is found through the position tag that getView refreshes on each bind.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Intent intent = new Intent();
            int position = (Integer)view.getTag();
            Lecture lecture = lectureList.get(position);
            switch (view.getId()) {
                case R.id.llDownload:
                    // Download goes to the host only when NetworkUtil reports a usable connection;
                    // otherwise a toast reports the failure.
                    if (NetworkUtil.isAbleConnection(context)) {//네트워크 연결 시 다운로드 실행

                        if(isPlayerActivity){//동영상 강의 목록
                            ((PlayerActivity) activity).setDownloadFile(lecture.getLectureid(), true, "");
                        }else{//플레이어
                            ((ExoPlayerActivity) activity).setDownloadFile(lecture.getLectureid(), true, "");
                        }

                    }else{
                        ToastUtils.Toast(context,"다운로드에 실패하였습니다. \n네트워크 환경을 확인해주세요.");
                    }

                    break;

                // The host receives the row position rather than the lecture id.
                case R.id.llDelete://삭제
                    if(isPlayerActivity){//동영상 강의 목록
                        ((PlayerActivity)activity).deleteLecture(position);
                    }else{//플레이어
                        ((ExoPlayerActivity)activity).deleteLecture(position);
                    }
                    break;

            }
        }
    };


    /**
     * Caches a row's views and the lecture last bound to it; the checkbox listener reads lecture
     * from here when it fires.
     */
    public static class ViewHolder {
        public Lecture lecture;
        public LinearLayout llCurrent;
        public LinearLayout llNumber;
        public TextView tvNumber;

        public TextView tvLectureTime;
        public TextView tvProgress;
        public TextView tvProgress2;
        public TextView tvLectureName1;
        public TextView tvLectureName2;

        public LinearLayout llDownload;
        public LinearLayout llDelete;

        public CheckBox cbCheck;
    }

    public interface CallBack {
        public void refreshListView();
    }

}
