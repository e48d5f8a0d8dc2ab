/*
 * Lists courses from the local AppDatabase in three views (all or grade-filtered, favorites, and
 * downloaded lectures) and starts playback of a tapped entry. Online, a tap goes through
 * startPlayerActivity, which asks the server about device registration in checkDeviceRegist and
 * then fetches the lecture list. InsertDBLecture and InsertDBIndex rewrite the lecture, player and
 * index tables, and one lecture is picked and handed to callFilePlay or callStreaming. Those two
 * write the shared Global singleton and static Constants fields, which the player start through
 * the Application listener reads. The device_regist, isSufoyou and sufoyou_count preference values
 * carry results between steps, so the registration answer must be stored before the lecture list
 * response is handled.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.MainCourseAllListAdapter;
import net.quavator.quavator.adapter.MainCourseDownLoadLectureListAdapter;
import net.quavator.quavator.adapter.MainCourseFavoriteListAdapter;
import net.quavator.quavator.databinding.FragmentMainCourseBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.db.LectureIndex;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.playersample.DeviceIdChecker;
import net.quavator.quavator.playersample.ExoPlayerActivity;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.playersample.Ncg2SdkWrapper;
import net.quavator.quavator.playersample.PlayerActivity;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.DialogUtil;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.SnackbarUtil;
import net.quavator.quavator.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 메인 화면 > 강좌 화면.
public class MainCoursefragment extends Fragment implements MainCourseAllListAdapter.CallBack, MainCourseFavoriteListAdapter.CallBack, MainCourseDownLoadLectureListAdapter.CallBack{


    /**
     * View binding created in onCreateView; every list, button and popup is reached through it, so
     * methods here must not run before onCreateView.
     */
    private FragmentMainCourseBinding binding;
    /**
     * Host activity, used for runOnUiThread from network callbacks and for starting popup
     * activities for a result.
     */
    private Activity activity;
    /**
     * Application context, not the activity; it is cast to Application when the player is started,
     * and activities launched from it need FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    /**
     * Application object whose pref store holds the member, grade, device and sampler values read
     * and written throughout this fragment.
     */
    private Application app;

    /**
     * Shared singleton: callFilePlay and callStreaming write mUserID, mOrderID and mNcgFilePath,
     * and onActivityResult and startPlayerActivityIfPossible later read mNcgFilePath.
     */
    private Global mGlobal = Global.getInstance();

    /**
     * SDK wrapper singleton; onCreateView only uses it to check whether its agent still needs
     * initializing.
     */
    private Ncg2SdkWrapper mNcgSdkWrapper;
    /**
     * Adapter for the main course list, created lazily by whichever list method runs first and
     * then reused with new data on each refresh.
     */
    private MainCourseAllListAdapter  mainCourseAllListAdapter;
    /**
     * Favorites adapter, created lazily by setFavoriteListView or searchListViewRefresh and reused
     * afterwards.
     */
    private MainCourseFavoriteListAdapter mainCourseFavoriteListAdapter;
    /**
     * Adapter for the side panel of downloaded lectures, created lazily in
     * setDownloadLectureListView.
     */
    private MainCourseDownLoadLectureListAdapter mainCourseDownLoadLectureListAdapter;

    /**
     * Rows shown in the main list; replaced by each search, grade filter or full reload.
     */
    private List<Course> courseList;
    /**
     * Rows shown in the favorites list, replaced by each favorites load or search.
     */
    private List<Course> courseFavoriteList;

    /**
     * Set true by setFavoriteListView, which setLayout calls during onCreateView, so every
     * onResume after the view exists refreshes the lists.
     */
    private boolean isOncreate = false;
    /**
     * Vertical scroll offset of svAll, updated by the scroll listener to show or hide the
     * scroll-to-top button.
     */
    private int scrollY = 0;

    /**
     * True while the main list is filtered to courses with downloads; only
     * setDownloadLectureButtonLayout changes it, and onResume and the download button read it.
     */
    private boolean isDownloadButtonClick = false;

    /**
     * Request code for the sampler popups; onActivityResult ignores results that carry any other
     * code.
     */
    private final int SUFOYOU = 99;

    /**
     * Builds the view, caches the activity, application and context, initializes the SDK agent
     * when needed, then wires the screen through setLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the root view
        // and the framework attaches it.
        binding = FragmentMainCourseBinding.inflate(inflater, container, false);
        RelativeLayout rootRelativeLayout = binding.getRoot();

        activity = getActivity();
        app = (Application) activity.getApplication();
        context = getActivity().getApplicationContext();
        app.setFirebaseTracker(activity);

        mNcgSdkWrapper = Ncg2SdkWrapper.getInstance();
        // The agent is initialized only when it reports itself uninitialized, so repeated fragment
        // creation does not repeat the setup.
        if (!mNcgSdkWrapper.getNcgAgent().isInitialized())
            ((Application)context).initializeNcgAgent(activity);

        // setLayout reads app.pref and context, so it has to run after both fields are assigned
        // above.
        setLayout(rootRelativeLayout);
        return rootRelativeLayout;
    }

    /**
     * One listener shared by all clickable bars; it dispatches on the view id, and ids without a
     * case are ignored.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.llSearch:     //검색창 버튼 클릭
                    // The keyboard is hidden before the lists reload so the results are not
                    // covered by it.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.edtSearch.getWindowToken(), 0);

                    // An empty query restores the normal course lists through
                    // courseListViewRefresh; otherwise names are matched by substring in
                    // searchListViewRefresh.
                    if ("".equals(binding.edtSearch.getText().toString())) {
                        courseListViewRefresh();
                    } else {
                        searchListViewRefresh(binding.edtSearch.getText().toString());
                    }
                    // Clears the download-filter state so the button no longer looks selected and
                    // onResume takes the full-refresh path.
                    setDownloadLectureButtonLayout(false);
                    break;

                case R.id.llDelete:     //삭제 텍스트
                    binding.edtSearch.setText("");
                    break;

                case R.id.llDownloadLecture:    //강의다운받기 버튼
                    // Toggle: the first press filters the main list to courses with downloaded
                    // lectures, and the second restores the unfiltered getAll list.
                    if(!isDownloadButtonClick){
                        setDownloadLectureButtonLayout(true);
                        setDownloadListView();
                    }else{
                        setDownloadLectureButtonLayout(false);
                        setAllListView(true);
                    }
                    break;
                case R.id.llCourseSelectMiddle: //중학 눌렀을때
                    // The chosen grade is saved so that courseListViewRefresh applies the same
                    // filter again after resume or a favorite change.
                    app.pref.put("courseGradeType", "M");
                    setCourseSelectListView("M", false);
                    break;

                case R.id.llCourseSelectHigh:   //고등 눌렀을때
                    app.pref.put("courseGradeType", "H");
                    setCourseSelectListView("H", false);
                    break;

                case R.id.llDownloadLectureSideButton:  // 사이드 강의 다운로드 리스트 버튼
                    // The side button toggles the download panel between visible and gone.
                    if (binding.llDownloadLayout.getVisibility() == View.VISIBLE) {
                        binding.llDownloadLayout.setVisibility(View.GONE);
                    } else {
                        binding.llDownloadLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.llDownloadLectureListClose:   //다운로드 강의 리스트창 닫기
                    binding.llDownloadLayout.setVisibility(View.GONE);
                    break;

                case R.id.llTutoFavorite:   //즐겨찾기 튜토리얼 일러스트 닫기
                    binding.llTutoFavorite.setVisibility(View.GONE);
                    break;

                case R.id.llScrollTop:  //최상단 이동 버튼
                    binding.svAll.smoothScrollTo(0, 0);
                    break;

            }
        }

    };

    //강의리스트 클릭 리스너
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // Row taps read the course from the ViewHolder tag. Status CS02 shows intended_open and
        // stops, a name containing "N제" shows absolutely_use, and any other course goes to
        // playback.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MainCourseAllListAdapter.ViewHolder holder = (MainCourseAllListAdapter.ViewHolder) view.getTag();
            if ("CS02".equals(holder.course.getSaleStatusCode())) {
                SnackbarUtil.showSnackbar(view, R.string.intended_open);
                return;
            }
            // Stops the enclosing ScrollView from intercepting the current touch sequence while
            // playback starts.
            binding.svAll.requestDisallowInterceptTouchEvent(true);
            if(holder.course.getCourseName().contains("N제")){
                SnackbarUtil.showSnackbar(view, R.string.absolutely_use);
            }else {
                startPlayerActivity(holder.course.getCourseId());
            }
        }
    };
    private AdapterView.OnItemClickListener itemFavoriteClickListener = new AdapterView.OnItemClickListener() {
        // Same rules as the main list listener, applied to the favorites ViewHolder.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MainCourseFavoriteListAdapter.ViewHolder holder = (MainCourseFavoriteListAdapter.ViewHolder) view.getTag();

            if ("CS02".equals(holder.course.getSaleStatusCode())) {
                SnackbarUtil.showSnackbar(view, R.string.intended_open);
                return;
            }
            binding.svAll.requestDisallowInterceptTouchEvent(true);
            if(holder.course.getCourseName().contains("N제")){
                SnackbarUtil.showSnackbar(view, R.string.absolutely_use);
            }else {
                startPlayerActivity(holder.course.getCourseId());
            }
        }
    };
    private AdapterView.OnItemClickListener itemDownLoadClickListener = new AdapterView.OnItemClickListener() {
        // Download panel taps play one specific lecture through the two-argument
        // startPlayerActivity, without the sale-status or name checks of the course lists.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MainCourseDownLoadLectureListAdapter.ViewHolder holder = (MainCourseDownLoadLectureListAdapter.ViewHolder) view.getTag();

            binding.svAll.requestDisallowInterceptTouchEvent(true);
            startPlayerActivity(holder.lecture.getCourseId(), holder.lecture.getLectureId());
        }
    };


    // 인터페이스 - 전체 리스트 새로고침
    @Override
    public void refreshAllListView() {

        // Adapter callback run after a favorite is added: shows the add popup, hides it 5000 ms
        // later, shows a snackbar and reloads every list.
        binding.llFavoriteAddPop.setVisibility(View.VISIBLE);
        // The Handler binds to the looper of the calling thread, here the main thread, so the
        // delayed hide runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.llFavoriteAddPop.setVisibility(View.GONE);
                    }
                }
                , 5000);

        // Any exception while showing the snackbar, for example when the fragment view is gone, is
        // printed, and the list refresh below still runs.
        try {
            SnackbarUtil.showSnackbar(getView(), "즐겨찾는 강좌에 추가 되었습니다.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        courseListViewRefresh();
    }

    /**
     * Singleton client used for the cart, device registration and lecture list requests in this
     * fragment.
     */
    HttpConnection httpConnection = HttpConnection.getInstance();
    // 인터페이스 - 교재 주문
    @Override
    public void bookInCart(String course_id) {
        // Adapter callback that puts a course's book in the cart, sending the member key and the
        // course grade type read from the local course row.
        Log.e("m-Log", "bookInCart course_id : " + course_id);
        Course course = AppDatabase.getDatabase(context).courseDao().loadById(course_id);

        httpConnection.bookInCart(app.pref.getValue("memberKey", ""),
                          course.getCourseGradeType(),
                          course_id,
                          new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("m-Log", "bookInCart e : " + e.getMessage());
                activity.runOnUiThread(() -> {
                    ToastUtils.Toast(context, "교재 주문에 실패하였습니다.");
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the network thread, before switching to the UI thread.
                String res = response.body().string();
                Log.e("m-Log", "bookInCart res : " + res);
                activity.runOnUiThread(() -> {
                    // Success is detected by the substring "true" anywhere in the body; any other
                    // body is reported as a course whose book cannot be ordered.
                    if (res.contains("true")) {
                        ToastUtils.Toast(context, "메뉴 > 마이페이지 > 장바구니에서 주문을 진행해 주세요.");
                    } else {
                        ToastUtils.Toast(context, "교재 주문이 불가능한 강좌입니다.");
                    }
                });
            }
        });

    }

    // 즐겨찾기 새로고침
    @Override
    public void refreshFavoriteListView() {
        // Adapter callback after a favorite is removed: the snackbar is guarded like the one in
        // refreshAllListView, then every list reloads.
        try {
            SnackbarUtil.showSnackbar(getView(), "즐겨찾는 강좌가 삭제 되었습니다.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        courseListViewRefresh();
    }
    // 다운로드 새로고침
    @Override
    public void refreshDownLoadListView() {
        // Adapter callback after a download changes; only the side panel list is reloaded, with a
        // data change notification.
        setDownloadLectureListView(true);
    }


    //로컬DB차시 리스트 -> API차시리스트 새로 받아서 DB저장 -> 인터넷 체크 -> 스트리밍 or 블록다운로드 여부 체크 -> 최종 재생 호출
    // 스트리밍 호출
    private void startPlayerActivity(final String course_id) {

        // Offline is decided once, before any request; the network callbacks do not check the
        // connection again.
        if (NetworkUtil.isAbleConnection(context)) {
            // 차시 데이터 가져오는 중입니다.
            DialogUtil.showProgressDialog(getActivity(), "데이터를 가져오는 중 입니다.");

            // local DB차시 리스트(for 최종선택 차시, 시청상태값, 무료여부)
            // The lecture list is asked for once the registration answer is stored, so the
            // device_regist read in its response handler is this check's result.
            checkDeviceRegist(() -> httpConnection.getLectureList(app, course_id, new Callback() {
                // On a lecture list failure the dialog is closed and nothing plays, with no
                // message shown to the user.
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("m-Log", "getLectureList fail e : " + e.getMessage());
                    activity.runOnUiThread(() -> DialogUtil.closeProgressDialog());
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();     // server DB input

                    // API 차시 리스트 받아서 여기서 DB INSERT
                    try {
                        Log.e("m-Log", "getLectureList db result : " + result);
                        // Lectures already stored for this course make isUpdate true before
                        // InsertDBLecture changes the table.
                        List<Lecture> list = AppDatabase.getDatabase(context).lectureDao().loadByLectureList(course_id);
                        boolean isUpdate = false;   //update
                        if (list != null && list.size() > 0) {
                            isUpdate = true;
                        }
                        String isFreeLecture = "";

                        Course course = AppDatabase.getDatabase(context).courseDao().loadById(course_id);
                        // A missing course row or type CT02 marks the new lecture rows as free
                        // with "Y"; every other type gives "N".
                        if( course == null || "CT02".equals(course.getCourseTypeCode()) ){   // 무료강좌
                            isFreeLecture = "Y";
                        }else{  //유료강좌
                            isFreeLecture = "N";
                        }

                        // Parsed in its own try, so a body without valid JSON still reaches
                        // InsertDBLecture, which catches its own errors. optBoolean and optInt
                        // store "false" and "0" when the keys are absent, and callStreaming reads
                        // both values.
                        try{
                            JSONObject json = new JSONObject(result);

                            //수퍼포유 샘플러 가능 여부 및 시청 제한 횟수 저장
                            app.pref.put("isSufoyou", String.valueOf(json.optBoolean("is_sampler")));
                            app.pref.put("sufoyou_count", String.valueOf(json.optInt("cnt")));  //1~10까지 올라감
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Lectures are stored before their time indexes. Each method catches its
                        // own exceptions, so a failure in one does not skip the other.
                        InsertDBLecture(result, isUpdate, isFreeLecture);
                        InsertDBIndex(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("m-Log", "getLectureList insert exception : " + e.getMessage());
                    }

                // DB에서 가져온 차시 데이터값 이용해서 차시 보여주기
                    activity.runOnUiThread(() -> {
                        // device_regist was written by checkDeviceRegist before this request was
                        // sent, unless that request failed, in which case the value from an
                        // earlier check is read.
                        if ("Y".equals(app.pref.getValue("device_regist", ""))) {
                            List<net.quavator.quavator.db.PLAYER> playerList = AppDatabase.getDatabase(context).playerDao().loadByCourseId(course_id);

                            List<Lecture> lectureList;
                            int index = 0;
                            if (playerList != null && playerList.size() > 0) {
                                // The resume point is the first player row whose play time is not
                                // "0.0", or else the last row. For times ["0.0", "12.5", "0.0"]
                                // index is 1; for ["0.0", "0.0"] index is 1, the last row.
                                index = playerList.size()-1;
                                for (int i = 0; i < playerList.size(); i++) {
                                    if (!"0.0".equals(playerList.get(i).getPlayTime())) {
                                        index = i;
                                        break;
                                    }
                                }
                                // Without player rows, the course's first stored lecture is
                                // played.
                                lectureList = AppDatabase.getDatabase(context).lectureDao().loadByLectureIdList(playerList.get(index).getLectureId());
                            } else {
                                lectureList = AppDatabase.getDatabase(context).lectureDao().loadByLectureList(course_id);
                            }
                            if (lectureList != null && lectureList.size() > 0) {
                                final Lecture lecture = lectureList.get(0);
                                // The lecture's last play section is set before either player path
                                // reads it.
                                lecture.setLastPlaySection(lecture, context);
                                if( "Y".equals(lecture.getIsDownload()) ){
                                    callFilePlay(lecture);
                                }else{
                                    callStreaming(lecture);
                                }
                            }
                        } else {
                            // On an unregistered device only courses of type CT02 still play their
                            // first lecture; other courses, or a missing course row, show the
                            // device failure message.
                            Course course = AppDatabase.getDatabase(context).courseDao().loadById(course_id);
                            if (course != null) {
                                if ("CT02".equals(course.getCourseTypeCode())) {      //무료강좌
                                    final List<Lecture> list = AppDatabase.getDatabase(context).lectureDao().loadByLectureList(course_id);
                                    if (list != null && list.size() > 0) {
                                        final Lecture lecture = list.get(0);
                                        lecture.setLastPlaySection(lecture, context);
                                        if( "Y".equals(lecture.getIsDownload()) ){
                                            callFilePlay(lecture);
                                        }else{
                                            callStreaming(lecture);
                                        }
                                    }
                                } else {      //유료강좌는 기기 등록 실패 메시지
                                    SnackbarUtil.showSnackbar(getView(), R.string.message_fail_device);
                                }
                            } else {
                                SnackbarUtil.showSnackbar(getView(), R.string.message_fail_device);
                            }
                        }
                        // The dialog closes after the choice is made, including when no lecture
                        // was found and nothing plays.
                        DialogUtil.closeProgressDialog();
                    });
                }
            }));
        }else{
            // offline state
            final List<Lecture> list = AppDatabase.getDatabase(context).lectureDao().loadByLectureList(course_id);
            if (list != null && list.size() > 0) {
                Lecture lecture = list.get(0);
                for( int i=0; i<list.size(); i++){
                    if( "Y".equals(list.get(i).getIsDownload()) ){
                        lecture = list.get(i);
                    }
                }

                lecture.setLastPlaySection(lecture, context);
                if( "Y".equals(lecture.getIsDownload()) ){
                    callFilePlay(lecture);
                }else{
                    SnackbarUtil.showSnackbar(getView(), "다운로드된 영상이 없습니다.\n인터넷을 연결해주세요.");
                }
            }else{
                SnackbarUtil.showSnackbar(getView(), "다운로드된 영상이 없습니다.\n인터넷을 연결해주세요.");
            }
        }
    }

    // 스트리밍 or 다운로드 호출 - 강의다운로드 리스트에서 클릭시 개별호출
    private void startPlayerActivity(final String course_id, final String lecture_id) {
        // Plays one chosen lecture. It uses the same registration check and lecture refresh as the
        // course overload, but looks the lecture up by lecture and course id and has no
        // free-course fallback on an unregistered device.
        Log.e("m-Log", "startPlayerActivity  course_id : " + course_id + " lecture_id : " + lecture_id);
        if (NetworkUtil.isAbleConnection(context)) {
            // 차시 데이터 가져오는 중입니다.
            DialogUtil.showProgressDialog(getActivity(), "데이터를 가져오는 중 입니다.");

            // local DB차시 리스트(for 최종선택 차시, 시청상태값, 무료여부)
            checkDeviceRegist(() -> httpConnection.getLectureList(app, course_id, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("m-Log", "getLectureList fail e : " + e.getMessage());
                    activity.runOnUiThread(() -> DialogUtil.closeProgressDialog());
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();     // server DB input

                    // API 차시 리스트 받아서 여기서 DB INSERT
                    try {
                        Log.e("m-Log", "getLectureList db result : " + result);
                        List<Lecture> list = AppDatabase.getDatabase(context).lectureDao().loadByLectureList(course_id);
                        boolean isUpdate = false;   //update
                        if (list != null && list.size() > 0) {
                            isUpdate = true;
                        }
                        String isFreeLecture = "";

                        Course course = AppDatabase.getDatabase(context).courseDao().loadById(course_id);
                        if( course == null || "CT02".equals(course.getCourseTypeCode()) ){   // 무료강좌
                            isFreeLecture = "Y";
                        }else{  //유료강좌
                            isFreeLecture = "N";
                        }

                        try{
                            JSONObject json = new JSONObject(result);

                            //수퍼포유 샘플러 가능 여부 및 시청 제한 횟수 저장
                            app.pref.put("isSufoyou", String.valueOf(json.optBoolean("is_sampler")));
                            app.pref.put("sufoyou_count", String.valueOf(json.optInt("cnt")));  //1~10까지 올라감
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        InsertDBLecture(result, isUpdate, isFreeLecture);
                        InsertDBIndex(result);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("m-Log", "getLectureList insert exception : " + e.getMessage());
                    }

                    // DB에서 가져온 차시 데이터값 이용해서 차시 보여주기
                    activity.runOnUiThread(() -> {
                        // 차시 데이터 가져오는 완료
                        DialogUtil.closeProgressDialog();
                        // Here the dialog is closed before the decision. An unregistered device
                        // gets the failure snackbar whatever the course type.
                        if ("Y".equals(app.pref.getValue("device_regist", ""))) {
                            List<Lecture> lectureList = AppDatabase.getDatabase(context).lectureDao().loadByLectureCourseList(lecture_id,course_id);
                            if (lectureList != null && lectureList.size() > 0) {
                                final Lecture lecture = lectureList.get(0);
                                lecture.setLastPlaySection(lecture, context);
                                if( "Y".equals(lecture.getIsDownload()) ){
                                    callFilePlay(lecture);
                                }else{
                                    callStreaming(lecture);
                                }
                            }
                        } else {
                            SnackbarUtil.showSnackbar(getView(), R.string.message_fail_device);
                        }
                    });
                }
            }));
        }else{
            // offline state
            final List<Lecture> list = AppDatabase.getDatabase(context).lectureDao().loadByLectureCourseList(lecture_id, course_id);
            if (list != null && list.size() > 0) {
                Lecture lecture = list.get(0);
                for( int i=0; i<list.size(); i++){
                    if( "Y".equals(list.get(i).getIsDownload()) ){
                        lecture = list.get(i);
                    }
                }


                lecture.setLastPlaySection(lecture, context);
                if( "Y".equals(lecture.getIsDownload()) ){
                    callFilePlay(lecture);
                }else{
                    SnackbarUtil.showSnackbar(getView(), R.string.message_download_movie_not_exist);
                }
            }else{
                SnackbarUtil.showSnackbar(getView(), R.string.message_download_movie_not_exist);
            }
        }
    }
    /**
     * Starts a player directly with the current mNcgFilePath. ExoPlayerActivity is the default,
     * and PlayerActivity is used only when the isMediaPlayer pref is the string "true".
     */
    public void startPlayerActivityIfPossible(String course_id) {
        Log.e("m-Log", "startPlayerActivityIfPossible isMediaPlayer : " + app.pref.getValue("isMediaPlayer", ""));
        Intent intent = new Intent();
        intent.setClass(activity, ExoPlayerActivity.class);
        if( "true".equals(app.pref.getValue("isMediaPlayer", ""))) {
            intent.setClass(activity, PlayerActivity.class);
        }
        intent.putExtra("path", mGlobal.mNcgFilePath);
        intent.putExtra("course_id", course_id);
        startActivity(intent);
    }

    /**
     * Plays a downloaded lecture only while Constants.dateCompareValue is "N"; any other value
     * opens the OfflineDate popup instead. The file name is the last segment of the mobile URL, so
     * "/a/b/lec01.mp4" gives "lec01.mp4".
     */
    private void callFilePlay(Lecture lecture) {
        if ("N".equals(Constants.dateCompareValue)) {
            String[] str = lecture.getMobileUrl().split("/");
            String file_name = str[str.length - 1];
            String filePath = DemoLibrary.getDownloadPath(context, file_name);

            String localFileLength = "";
            // When checkIfFileExists is false, localFileLength stays "". When it passes but
            // File.exists() does not, the marker text is stored, which likewise never equals a
            // numeric server size.
            if(DemoLibrary.checkIfFileExists(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    localFileLength = Long.toString(file.length());
                } else {
                    localFileLength = "파일없음";
                }
            }

            String serverFileSize = lecture.getFilesize();
            // A file is treated as bad when the server filesize is non-empty and differs from the
            // local byte length. A missing file leaves localFileLength "" and always differs. With no
            // server size, the file plays unchecked. For example, "1048576" against a local
            // 1048000 is a mismatch.
            if( "".equals(serverFileSize) == false && serverFileSize != null && localFileLength.equals(serverFileSize) == false){
                // A file that fails the size check streams instead when a connection exists, so an
                // incomplete download does not block playback.
                if(NetworkUtil.isAbleConnection(context)){  //인터넷이 활성화
                    callStreaming(lecture);
                }else{
                // 파일이 올바르지 않습니다.\nWifi환경에서 다운로드를 다시 시도해 주시기 바랍니다.
                    Intent intent = new Intent();
                    intent.setClass(context, LearningPopupActivity.class);
                    intent.putExtra("click", "FileWrong");
                    intent.putExtra("lecture_name", "파일이 올바르지 않습니다.");
                    intent.putExtra("content", "Wifi환경에서 다운로드를 다시 시도해 주시기 바랍니다.");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }else {
                String orderID;

                mGlobal.mUserID = app.pref.getValue("memberNumber", "");
                // N7_(멤버번호)|(강좌코드) => 무료강좌(필수과목)일때는 멤버번호 뺀다.
                orderID = app.pref.getValue("memberNumber", "");

                if ("Y".equals(lecture.getIsFreeLecture())) {
                    orderID = "";
                }
                mGlobal.mOrderID = "N7_" + orderID + "|" + lecture.getCourseId();

                // Static playback state read by the player side. File play sets isStreaming false,
                // and callStreaming sets it true for the same fields.
                Constants.Lecture_id = lecture.getLectureId();
                Constants.Course_id = lecture.getCourseId();
                Constants.Attend_History_id = app.pref.getValue("memberNumber", "");
                Constants.isDownload = false;
                Constants.isWebPlayerCall = false;
                Constants.isStreaming = false;
                Constants.isFreeLecture = false;


                // The path is stored in mGlobal before the listener starts the player, so
                // startPlayerActivityIfPossible and onActivityResult reuse it.
                mGlobal.mNcgFilePath = filePath;

                ((Application)context).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);

            }
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LearningPopupActivity.class);
            intent.putExtra("click", "OfflineDate");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Streams a lecture by appending its mobile URL to a fixed media prefix. It fills the same
     * order id and Constants fields as callFilePlay, and may route through the sampler popups
     * first.
     */
    private void callStreaming(Lecture lecture) {

        String mobileUrl = lecture.getMobileUrl();
        String course_id = lecture.getCourseId();
        String lecture_id = lecture.getLectureId() ;

        String filePath = "http://media-drm.example/mobile" + mobileUrl;

        mGlobal.mUserID = app.pref.getValue("memberNumber", "");

        // N7_(멤버번호)|(강좌코드) => 무료강좌(필수과목)일때는 멤버번호 뺀다.
        String orderID;
        orderID = app.pref.getValue("memberNumber", "");

        if ("Y".equals(lecture.getIsFreeLecture())) {
            orderID = "";
        }
        mGlobal.mOrderID = "N7_" + orderID + "|" + lecture.getCourseId();

        Constants.Lecture_id = lecture_id;
        Constants.Course_id = course_id;
        Constants.Attend_History_id = app.pref.getValue("memberNumber", "");
        Constants.isDownload = false;
        Constants.isWebPlayerCall = false;
        Constants.isStreaming = true;
        Constants.isFreeLecture = false;

        // The single-argument URLDecoder.decode turns escapes like "%20" into characters using the
        // platform default charset; the decoded URL becomes the player path.
        Constants.mNcgFileURL = URLDecoder.decode(filePath);
        mGlobal.mNcgFilePath = Constants.mNcgFileURL;

        // Sampler counting applies only when the last lecture list response set isSufoyou to
        // "true" and the lecture's play time is exactly "0"; anything else plays at once.
        if("true".equals(app.pref.getValue("isSufoyou", "")) && lecture.getPlayTime() != null && "0".equals(lecture.getPlayTime())){
            // If sufoyou_count does not parse, cnt stays -1, becomes 0 below, plays, and "0" is
            // stored, so the next such start shows the first-use popup.
            int cnt = -1;
            try {
                cnt = Integer.parseInt(app.pref.getValue("sufoyou_count", ""));
            }catch (Exception e){
                e.printStackTrace();
            }

            // A count of 0 opens the first-use popup without counting; onActivityResult stores 1
            // and plays only when that popup returns result "true".
            if(cnt == 0){     //최초 1회는
                Intent intent = new Intent(activity, PopupActivity.class);
                intent.putExtra("type", "first");
                // Request code SUFOYOU must match the check in onActivityResult.
                startActivityForResult(intent, SUFOYOU);
            } else {
                // The count grows before the limit test, so a stored "9" becomes 10 and plays,
                // while a stored "10" becomes 11, is saved, and opens the sample_over popup.
                cnt++;
                app.pref.put("sufoyou_count", cnt + "");
                if ( 10 < cnt )    // 10번까지만 샘플러 재생
                {
                    Intent intent = new Intent(activity, PopupActivity.class);
                    intent.putExtra("type", "sample_over");
                    startActivityForResult(intent, SUFOYOU);
                } else {
                    ((Application)context).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
                }
            }
        }else{
            ((Application)context).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
        }
    }

    // 전체리스트 - 강좌 검색.
    public void searchListViewRefresh(String search) {

        // The query is wrapped as "%text%", so courses whose names contain the text anywhere
        // match, with wildcard characters typed by the user passed through unchanged.
        courseList = AppDatabase.getDatabase(context).courseDao().searchCourseName("%" + search + "%");

        if (mainCourseAllListAdapter == null) {
            mainCourseAllListAdapter = new MainCourseAllListAdapter(this, activity, context, R.layout.main_course_alllist_item);
        }
        mainCourseAllListAdapter.setData(courseList);
        binding.lvAllCourse.setAdapter(mainCourseAllListAdapter);
        // Only the main list is resized to its full content height here. Its ScrollView parent
        // then scrolls it, while the favorites list keeps its current layout height.
        setListViewHeightBasedOnChildren(binding.lvAllCourse);
        binding.lvAllCourse.setOnItemClickListener(itemClickListener);
        mainCourseAllListAdapter.notifyDataSetChanged();
        binding.tvAllCount.setText("" + courseList.size());

        // 즐겨찾기
        courseFavoriteList = AppDatabase.getDatabase(context).courseDao().searchCourseNameFavorite("%" + search + "%");

        if (mainCourseFavoriteListAdapter == null) {
            mainCourseFavoriteListAdapter = new MainCourseFavoriteListAdapter(this, activity, context, R.layout.main_course_favoritelist_item);
        }
        mainCourseFavoriteListAdapter.setData(courseFavoriteList);
        binding.lvFavoriteCourse.setAdapter(mainCourseFavoriteListAdapter);
        binding.lvFavoriteCourse.setOnItemClickListener(itemFavoriteClickListener);
        mainCourseFavoriteListAdapter.notifyDataSetChanged();
        binding.tvFavoriteCount.setText("" + courseFavoriteList.size());
    }

    // 즐겨찾기 리스트 셋팅
    private void setFavoriteListView(boolean isNoti) {
        // Loads the favorites, updates the count, and swaps the list for the empty-state views
        // when there are no rows. It also sets isOncreate, which turns on refreshing in onResume.
        courseFavoriteList = AppDatabase.getDatabase(context).courseDao().loadByFavorite();
        binding.tvFavoriteCount.setText("" + courseFavoriteList.size());

        if (mainCourseFavoriteListAdapter == null) {
            mainCourseFavoriteListAdapter = new MainCourseFavoriteListAdapter(this, activity, context, R.layout.main_course_favoritelist_item);
        }
        mainCourseFavoriteListAdapter.setData(courseFavoriteList);
        binding.lvFavoriteCourse.setAdapter(mainCourseFavoriteListAdapter);
        binding.lvFavoriteCourse.setOnItemClickListener(itemFavoriteClickListener);

        if (isNoti) {
            // isNoti is false on first layout, where setAdapter just above already gives the list
            // fresh data.
            mainCourseFavoriteListAdapter.notifyDataSetChanged();
        }

        if (courseFavoriteList != null && courseFavoriteList.size() > 0) {
            binding.llFavoriteNull.setVisibility(View.GONE);
            binding.ivFavoriteNull.setVisibility(View.GONE);
            binding.lvFavoriteCourse.setVisibility(View.VISIBLE);
        } else {
            binding.llFavoriteNull.setVisibility(View.VISIBLE);
            binding.ivFavoriteNull.setVisibility(View.VISIBLE);
            binding.lvFavoriteCourse.setVisibility(View.GONE);
        }
        isOncreate = true;
    }

    // 전체리스트 아답터 표시
    private void setAllListView(boolean isNoti) {
        // Shows every stored course with no grade filter; the count label is set before the
        // adapter gets the rows.
        courseList = AppDatabase.getDatabase(context).courseDao().getAll();
        binding.tvAllCount.setText("" + courseList.size());

        if (mainCourseAllListAdapter == null) {
            mainCourseAllListAdapter = new MainCourseAllListAdapter(this, activity, context, R.layout.main_course_alllist_item);
        }
        mainCourseAllListAdapter.setData(courseList);
        binding.lvAllCourse.setAdapter(mainCourseAllListAdapter);
        binding.lvAllCourse.setOnItemClickListener(itemClickListener);

        if (isNoti) {
            mainCourseAllListAdapter.notifyDataSetChanged();
        }
    }

    // 다운로드 리스트 셋팅
    private void setDownloadLectureListView(boolean isNoti) {
        // Fills the side panel with every downloaded lecture and its count, reusing one adapter
        // across calls.
        List<Lecture> downloadList = AppDatabase.getDatabase(context).lectureDao().getDownloadList();

        binding.tvDownLoadLectureCount.setText("" + downloadList.size());

        if (mainCourseDownLoadLectureListAdapter == null) {
            mainCourseDownLoadLectureListAdapter = new MainCourseDownLoadLectureListAdapter(this, activity, context, R.layout.main_course_downloadlist_item);
        }
        mainCourseDownLoadLectureListAdapter.setData(downloadList);
        binding.lvDownLoadLecture.setAdapter(mainCourseDownLoadLectureListAdapter);
        binding.lvDownLoadLecture.setOnItemClickListener(itemDownLoadClickListener);
        if (isNoti) {
            mainCourseDownLoadLectureListAdapter.notifyDataSetChanged();
        }
    }

    //차시 다운로드가 있는 강좌만 표시
    private void setDownloadListView() {

        // Builds a course list with at least one downloaded lecture per course. The inner loops
        // skip a course whose course id matches one already added, so repeated course ids in the
        // table appear once.
        courseList = AppDatabase.getDatabase(context).courseDao().getAll();
        if (mainCourseAllListAdapter == null) {
            mainCourseAllListAdapter = new MainCourseAllListAdapter(this, activity, context, R.layout.main_course_alllist_item);
        }

        List<Course> downloadCourseList = new ArrayList<>();
        for (int i = 0; i < courseList.size(); i++) {
            List<Lecture> tempList = AppDatabase.getDatabase(context).lectureDao().loadByDownloadLectureList(courseList.get(i).getCourseId());
            if (tempList != null && tempList.size() > 0) {
                boolean isDuplicate = false;
                for (int k = 0; k < downloadCourseList.size(); k++) {
                    for (int l = 0; l < tempList.size(); l++) {
                        if (downloadCourseList.get(k).getCourseId().equals(tempList.get(l).getCourseId())) {
                            isDuplicate = true;
                        }
                    }
                }
                if (!isDuplicate) {
                    downloadCourseList.add(courseList.get(i));
                }
            }
        }
        binding.tvAllCount.setText("" + downloadCourseList.size());
        mainCourseAllListAdapter.setData(downloadCourseList);

        // Setting the adapter again makes the list rebind to the filtered rows without a separate
        // data change notification.
        binding.lvAllCourse.setAdapter(mainCourseAllListAdapter);
        binding.lvAllCourse.setOnItemClickListener(itemClickListener);
    }

    // 고등,중등 선택했을때
    private void setCourseSelectListView(String GradeType, boolean isNoti) {
        // An empty grade, the pref default before any choice, falls back to the full list.
        if ("".equals(GradeType)) {
            setAllListView(isNoti);
            return;
        }
        //코스 선택 박스
        if ("M".equals(GradeType)) {
            binding.llCourseSelectMiddle.setSelected(true);
            binding.llCourseSelectHigh.setSelected(false);
            binding.ivCourseSelectMiddle.setImageResource(R.drawable.icon_box_check_2);
            binding.ivCourseSelectHigh.setImageResource(R.drawable.icon_box_check_1);
            binding.tvCourseSelectMiddle.setTextColor(context.getResources().getColor(R.color.colorWhite));
            binding.tvCourseSelectHigh.setTextColor(context.getResources().getColor(R.color.font_index_header));
        } else {
            binding.llCourseSelectMiddle.setSelected(false);
            binding.llCourseSelectHigh.setSelected(true);
            binding.ivCourseSelectMiddle.setImageResource(R.drawable.icon_box_check_1);
            binding.ivCourseSelectHigh.setImageResource(R.drawable.icon_box_check_2);
            binding.tvCourseSelectMiddle.setTextColor(context.getResources().getColor(R.color.font_index_header));
            binding.tvCourseSelectHigh.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }

        courseList = AppDatabase.getDatabase(context).courseDao().loadByGradeType(GradeType);
        // When the member's stored grade equals the selected grade and memberhasRelPackage is
        // "true", the first row from sufoyoulist is appended to the grade list.
        if (app.pref.getValue("memberGrade", "").equals(GradeType) && "true".equals(app.pref.getValue("memberhasRelPackage", ""))) {
            List<Course> sufoyouList = AppDatabase.getDatabase(context).courseDao().sufoyoulist();
            if (sufoyouList != null && sufoyouList.size() > 0) {
                courseList.add(sufoyouList.get(0));
            }
        }
        if (mainCourseAllListAdapter == null) {
            mainCourseAllListAdapter = new MainCourseAllListAdapter(this, activity, context, R.layout.main_course_alllist_item);
        }
        binding.tvAllCount.setText("" + courseList.size());

        mainCourseAllListAdapter.setData(courseList);
        binding.lvAllCourse.setOnItemClickListener(itemClickListener);

        // A refresh only notifies the existing adapter. First layout, and the grade buttons which
        // pass false, set the adapter on the list instead.
        if (isNoti) {
            mainCourseAllListAdapter.notifyDataSetChanged();
        } else {
            binding.lvAllCourse.setAdapter(mainCourseAllListAdapter);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // With the download filter active, the filtered main list is kept and only favorites and
        // the side panel reload; otherwise all lists reload.
        if(isOncreate){
            if(isDownloadButtonClick){
                setFavoriteListView(true);
                setDownloadLectureListView(true);
            }else {
                courseListViewRefresh();
            }
        }
    }

    // 전체리스트 화면 클리어 & 새로고침
    public void courseListViewRefresh() {
        // Package members get the grade-filtered list using the saved grade; other members get
        // every course. Favorites and downloads reload in both cases.
        if ("true".equals(app.pref.getValue("memberhasRelPackage", ""))) {
            setCourseSelectListView(app.pref.getValue("courseGradeType", ""), true);
        } else {
            setAllListView(true);
        }

        setFavoriteListView(true);
        setDownloadLectureListView(true);
    }

    /**
     * Wires the clickable bars, search box and scroll listener, fills the three lists without
     * notifications, then sets the tutorial, popup, download button and grade selector to their
     * starting states.
     */
    private void setLayout(View rootRelativeLayout) {

        binding.llDelete.setOnClickListener(buttonClickListener);
        binding.llDelete.setVisibility(View.GONE);

        binding.llSearch.setOnClickListener(buttonClickListener);

        // 최상단 이동 버튼
        binding.llScrollTop.setOnClickListener(buttonClickListener);
        binding.llScrollTop.setVisibility(View.GONE);

        // 입력 text
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The clear button is shown only while the search box holds text.
                if (binding.edtSearch.getText().toString().length() > 0) {
                    binding.llDelete.setVisibility(View.VISIBLE);
                } else {
                    binding.llDelete.setVisibility(View.GONE);
                }
            }
        });

        binding.svAll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                binding.svAll.getScrollX();
                scrollY = binding.svAll.getScrollY();
                // Any downward scroll shows the scroll-to-top button; it hides again only at
                // offset 0.
                if (scrollY > 0) {
                    binding.llScrollTop.setVisibility(View.VISIBLE);
                } else {
                    binding.llScrollTop.setVisibility(View.GONE);
                }
            }
        });

        // 다운로드 강의 사이드 바 버튼
        binding.llDownloadLectureSideButton.setOnClickListener(buttonClickListener);
        binding.llDownloadLayout.setVisibility(View.GONE);
        binding.llDownloadLectureListClose.setOnClickListener(buttonClickListener);


        setAllListView(false);
        setFavoriteListView(false);
        setDownloadLectureListView(false);

        binding.viewGif.setImageResource(R.drawable.loading4);
        binding.llLoading.setVisibility(View.GONE);

        //즐겨찾기 튜토리얼 일러스트
        binding.llTutoFavorite.setOnClickListener(buttonClickListener);
        // The tutorial shows unless isTutorialEnable is exactly "false", so a missing pref also
        // shows it.
        if(!"false".equals(app.pref.getValue("isTutorialEnable", ""))){
            binding.llTutoFavorite.setVisibility(View.VISIBLE);
        }else{
            binding.llTutoFavorite.setVisibility(View.GONE);
        }
        //즐겨찾기 추가 다이얼로그 가리기
        binding.llFavoriteAddPop.setVisibility(View.GONE);

        //강의다운받기 버튼 클릭
        binding.llDownloadLecture.setOnClickListener(buttonClickListener);
        setDownloadLectureButtonLayout(false);

        binding.llCourseSelectMiddle.setOnClickListener(buttonClickListener);
        binding.llCourseSelectHigh.setOnClickListener(buttonClickListener);
        // The grade selector appears only for package members, and their list is then filtered
        // right away by the saved grade.
        if ("true".equals(app.pref.getValue("memberhasRelPackage", ""))) {
            binding.llCourseSelectType.setVisibility(View.VISIBLE);
            setCourseSelectListView(app.pref.getValue("courseGradeType",""), false);
        } else {
            binding.llCourseSelectType.setVisibility(View.GONE);
        }

    }

    // listview를 포함한 scrollview에서 scrolling이 원할하게 되도록 함
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Width is capped at the list's current width; height is unconstrained so each row reports
        // its full natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Keeps the download filter flag and the button's selected state and text colors in step;
     * white marks the active filter and purple the inactive one.
     */
    private void setDownloadLectureButtonLayout(boolean isSelect){
        if(isSelect) {
            isDownloadButtonClick = true;
            binding.llDownloadLecture.setSelected(true);
            binding.tvDownloadLecture1.setTextColor(context.getResources().getColor(R.color.colorWhite));
            binding.tvDownloadLecture2.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }else{
            isDownloadButtonClick = false;
            binding.llDownloadLecture.setSelected(false);
            binding.tvDownloadLecture1.setTextColor(context.getResources().getColor(R.color.index_purple));
            binding.tvDownloadLecture2.setTextColor(context.getResources().getColor(R.color.index_purple));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An agreed "first" result sets the count to 1 and plays. Other results play only when
        // result is "true". Cancel (result "false") and a null data intent do nothing.
        if (requestCode == SUFOYOU && data != null) {
            if( "first".equals(data.getStringExtra("type") ) && "true".equals(data.getStringExtra("result")) ){ //최초진입
                app.pref.put("sufoyou_count", 1 + "");
                ((Application)context).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
            }else if ("true".equals(data.getStringExtra("result"))) {
                ((Application)context).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
            }
        }
    }

    /**
     * auth 기기 등록 여부 체크
     */
    private void checkDeviceRegist(final Runnable next) {
        // Sends member number and device id and stores the server's registration answer in
        // device_regist, then runs next in every outcome. After a network failure next runs on the
        // OkHttp thread and the stored value stays unchanged; after a response it runs on the UI
        // thread.
        httpConnection.setDeviceRegist(app.pref.getValue("memberNumber", ""), DeviceIdChecker.getDeviceID(context), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("m-Log", "setDeviceRegist fail : " + e.getMessage());
                next.run();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                activity.runOnUiThread(() -> {
                    try {
                        Log.e("m-Log", "setDeviceRegist success : " + result);
                        // Only the first comma-separated field is kept, so "Y,extra" stores "Y".
                        // An "N" also shows the device failure toast.
                        String[] res = result.split(",");

                        app.pref.put("device_regist", res[0]);      //Y or N 저장
                        if ("N".equals(app.pref.getValue("device_regist", ""))) {
                            ToastUtils.Toast(context, R.string.message_fail_device);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.Toast(context, R.string.message_player_device_regist);
                    }
                    next.run();
                });
            }
        });
    }


    /**
     * Merges a server lecture list into the local table. Rows already stored are updated from the
     * JSON, new ones are inserted, duplicates beyond the first are deleted, and lectures absent
     * from the response are removed for the course. Only newly inserted rows receive
     * isFreeLecture. Any exception stops the merge at that point, leaving earlier changes in
     * place.
     */
    public void InsertDBLecture(String result, boolean isUpdate, String isFreeLecture) {
        try{
            JSONObject json = new JSONObject(result);
            JSONArray lectureArray = new JSONArray(json.getString("lecture"));

            String lecture_jsonid = "";
            String course_jsonid = "";
            for (int i = 0; i < lectureArray.length(); i++) {
                JSONObject jsonLecture = lectureArray.getJSONObject(i);
                Lecture lecture = new Lecture(jsonLecture, context);
                lecture.setIsFreeLecture(isFreeLecture);

                // Collects returned lecture ids, so "L1" and "L2" give "L1,L2,"; the course id
                // used for cleanup is that of the last JSON lecture.
                lecture_jsonid += lecture.getLectureId() + ",";
                course_jsonid  =  lecture.getCourseId();
                // DB check
                List<Lecture> list = AppDatabase.getDatabase(context).lectureDao().loadByLectureCourseList(lecture.getLectureId(), lecture.getCourseId());
                if (list != null && list.size() > 0) {
                    Lecture tempLecture = list.get(0);
                    tempLecture.setLectureName(jsonLecture.getString("lecture_name"));
                    tempLecture.setLectureId(jsonLecture.getString("lecture_id"));
                    tempLecture.setMobileUrl(jsonLecture.getString("mobile_url"));
                    tempLecture.setLectureTime(jsonLecture.getString("lecture_time"));
                    tempLecture.setNumber(jsonLecture.getString("number"));
                    tempLecture.setUseTypeCode(jsonLecture.getString("use_type_code"));
                    tempLecture.setUseTypeName(jsonLecture.getString("use_type_name"));
                    tempLecture.setCourseId(jsonLecture.getString("course_id"));
                    tempLecture.setImageThumbnail(jsonLecture.getString("image_thumbnail"));
                    tempLecture.setProgressRate(jsonLecture.getString("progress_rate"));
                    tempLecture.setPcPlayTime(jsonLecture.getString("pc_play_time"));
                    tempLecture.setPlayTime(jsonLecture.getString("play_time"));

                    try {
                        List<net.quavator.quavator.db.PLAYER> playerList = AppDatabase.getDatabase(context).playerDao().loadById(jsonLecture.getString("lecture_id"), jsonLecture.getString("course_id"));
                        if (playerList == null || playerList.size() <= 0) {
                            // A missing or empty app_play_time becomes 0.0, and otherwise seconds
                            // become milliseconds, so "12.5" stores "12500.0". The "0.0" text
                            // matches the unplayed check used when choosing a resume point.
                            double time = ("".equals(jsonLecture.optString("app_play_time", ""))) ? 0 : Double.parseDouble(jsonLecture.optString("app_play_time", "0")) * 1000;
                            net.quavator.quavator.db.PLAYER temp_player = new net.quavator.quavator.db.PLAYER(time + "", "0", "", "", jsonLecture.getString("lecture_id"), jsonLecture.getString("course_id"), "", "", "", "Y");
                            AppDatabase.getDatabase(context).playerDao().insertAll(temp_player);
                        }
                    } catch (JSONException e) {
                        Log.e("m-Log", "Lecture Exception : " + e.getMessage());
                        e.printStackTrace();
                    }
                    AppDatabase.getDatabase(context).lectureDao().update(tempLecture);
                    for( int k=0; k<list.size(); k++ ){
                        // Rows after the first with the same lecture and course are deleted. If
                        // any of them was downloaded, the kept row takes isDownload "Y" so the
                        // download still counts.
                        if( k > 0){         //중복 데이터에서 첫번째꺼를 제외하고 중복 Lecture 지운다.
                            //Lecture 중복이고 다운로드가 있는경우는 그냥 Download는 살려준다.
                            if( "Y".equals(list.get(k).getIsDownload())){
                                Log.e("m-Log", "httpConn InsertDBLecture Lecture 중복이고 다운로드가 있다");
                                tempLecture.setIsDownload("Y");
                                AppDatabase.getDatabase(context).lectureDao().update(tempLecture);
                            }
                            AppDatabase.getDatabase(context).lectureDao().delete(list.get(k));
                        }
                    }
                } else {
                    AppDatabase.getDatabase(context).lectureDao().insertAll(lecture);
                }
            }

            // 서버에서 받아온 리스트에 없는 차시가 디비에 남아있다면 삭제 처리한다.
            List<Lecture> deleteList =  AppDatabase.getDatabase(context).lectureDao().loadByLectureList(course_jsonid);

            for(int i=0; i<deleteList.size(); i++){
                // split drops the trailing empty string, so "L1,L2," gives ["L1", "L2"], and each
                // stored lecture of the course missing from it is deleted.
                String[] lecture_json_array = lecture_jsonid.split(",");
                boolean isExist = false;

                for(int j=0; j<lecture_json_array.length; j++){
                    if(deleteList.get(i).getLectureId().equals(lecture_json_array[j])){
                        isExist = true;
                    }
                }
                if(isExist == false){
                    AppDatabase.getDatabase(context).lectureDao().delete(deleteList.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("m-Log", "Lecture DB insert Exception : " + e.getMessage());
        }
    }

    /**
     * Adds time index entries for each lecture in the response, keyed by lecture id, course id and
     * sims. Existing entries are neither updated nor removed, and an exception stops processing
     * for the remaining lectures.
     */
    public void InsertDBIndex(String result) {
        // DB Insert
        try{
            JSONObject json = new JSONObject(result);
            JSONArray lectureArray = new JSONArray(json.getString("lecture"));

            for (int i = 0; i < lectureArray.length(); i++) {
                JSONObject jsonLecture = lectureArray.getJSONObject(i);
                Lecture lecture = new Lecture(jsonLecture, context);
                JSONArray indexArray = new JSONArray(jsonLecture.getString("time_index"));
                for (int j = 0; j < indexArray.length(); j++) {
                    JSONObject jsonIndex = indexArray.getJSONObject(j);
                    List<LectureIndex> indexList = AppDatabase.getDatabase(context).lectureIndexDao().loadByLectureIndexList(lecture.getLectureId(), lecture.getCourseId(), jsonIndex.getString("sims"));
                    if (indexList == null || indexList.size() <= 0) {
                        LectureIndex index = new LectureIndex(lecture.getLectureId(), lecture.getCourseId(), jsonIndex.getString("index_name"), jsonIndex.getString("sims"));
                        AppDatabase.getDatabase(context).lectureIndexDao().insertAll(index);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("m-Log", "InsertDBIndex DB insert Exception : " + e.getMessage());
        }
    }

}
