/*
 * Builds the home tab: a month calendar marking days with study logs, coach logs and certification
 * images; the selected day's study time, lecture list and certification list; overall progress; a
 * coach summary; and promotion banners. refreshListView reads all local data from AppDatabase on
 * the main thread. It reruns on resume, on calendar taps, on month changes, after
 * CertifyWriteActivity returns, and as the CallBack override the list adapters receive. Banner and
 * coach replies arrive in HttpConnection callbacks, which parse where they run and post only the
 * view updates with runOnUiThread. The state shared across all this is month, the first day of the
 * shown month, and sSelectDate, which CalendarAdapter also reads for its highlight.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.HomePromotionViewpagerAdapter;
import net.quavator.quavator.adapter.MainIndexCertifyListAdapter;
import net.quavator.quavator.adapter.MainIndexLearningDayListAdapter;
import net.quavator.quavator.certify.CertifyWriteActivity;
import net.quavator.quavator.databinding.CalendarItemBinding;
import net.quavator.quavator.databinding.MainIndexFragmentBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.db.ImageFile;
import net.quavator.quavator.db.LearningLog;
import net.quavator.quavator.db.LearningTime;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.PromotionData;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.vo.HardStudyArrayBean;
import net.quavator.quavator.vo.HardStudyBeans;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 메인 화면 > HOME: 학습 달력, 선택한 날의 학습 강의와 학습인증, 프로모션 배너.
public class MainIndexfragment extends Fragment implements MainIndexLearningDayListAdapter.CallBack, MainIndexCertifyListAdapter.CallBack {

    /**
     * Null between onDestroyView and the next onCreateView. Every method that can run after a
     * network reply or a callback checks it first.
     */
    private MainIndexFragmentBinding binding;
    private Activity activity;
    /**
     * The application's context, taken from the activity in onCreateView; used for the database
     * and the network check.
     */
    private Context context;
    private Application app;

    private MainIndexLearningDayListAdapter learningDayListAdapter;
    private MainIndexCertifyListAdapter certifyListAdapter;
    private CalendarAdapter calendarAdapter;

    /**
     * MainActivity passes this request code on to its fragments.
     */
    private final int CERTIFY_WRITE = 90;

    /**
     * learning_date (LearningLog, LearningTime, ImageFile) is stored in this format by the players
     * and CertifyWriteActivity.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
    /**
     * Gives the month prefix that bounds the month's queries and matches certification dates by
     * startsWith. With '-' replaced by '.', it is also the month title.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.KOREA);

    /** First day of the month shown in the calendar. */
    private final Calendar month = Calendar.getInstance();
    /**
     * The selected day in dayFormat. It starts as today and is sent to CertifyWriteActivity as
     * select_date.
     */
    private String sSelectDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MainIndexFragmentBinding.inflate(inflater, container, false);

        activity = getActivity();
        context = activity.getApplicationContext();
        app = (Application) activity.getApplication();
        app.setFirebaseTracker(activity);

        // setLayout must run first: it creates calendarAdapter and the list adapters that
        // refreshListView, reached from onResume, relies on.
        setLayout();
        // Banners are requested once per created view, while the coach data is reloaded on every
        // resume.
        getPromotionData();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the player or from a certification brings new logs for the day.
        refreshListView();
        // Without a connection the coach box keeps its current state, which is hidden after
        // setLayout.
        if (NetworkUtil.isAbleConnection(context)) {
            getCoachData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies and callbacks that arrive later see null and leave the views alone.
        binding = null;
    }

    private void setLayout() {
        binding.viewGif.setImageResource(R.drawable.loading4);
        binding.llLoading.setVisibility(View.GONE);

        // Weekly rank/gift and the calendar tutorial have no data source in the app.
        // The coach box shows once hardstudy.php has data for the member (getCoachData).
        binding.llCoach.setVisibility(View.GONE);
        binding.llWeekRank.setVisibility(View.GONE);
        binding.llWeekGift.setVisibility(View.GONE);
        binding.llTutoCalendar.setVisibility(View.GONE);

        // Today is both the initial selection and, once day 1 is set on the next line, the month
        // shown first.
        sSelectDate = dayFormat.format(Calendar.getInstance().getTime());
        // month stays on day 1, so adding whole months never spills into a following month.
        // setMonth also counts its blank cells from this day's weekday.
        month.set(Calendar.DAY_OF_MONTH, 1);

        calendarAdapter = new CalendarAdapter();
        // Seven columns make each row a week starting on Sunday, matching the blank cells setMonth
        // puts before day 1.
        binding.gvCalendar.setNumColumns(7);
        binding.gvCalendar.setAdapter(calendarAdapter);
        binding.gvCalendar.setOnItemClickListener((parent, view, position, id) -> {
            // Blank cells before day 1 have a null item and are ignored here.
            if (calendarAdapter.getItem(position) != null) {
                sSelectDate = calendarAdapter.getItem(position);
                refreshListView();
            }
        });
        binding.llCalendarPrevMonth.setOnClickListener(v -> {
            // Changes only the shown month. sSelectDate stays, so the lists below keep showing the
            // earlier selected day.
            month.add(Calendar.MONTH, -1);
            refreshListView();
        });
        binding.llCalendarNextMonth.setOnClickListener(v -> {
            month.add(Calendar.MONTH, 1);
            refreshListView();
        });

        learningDayListAdapter = new MainIndexLearningDayListAdapter(this, activity, context, R.layout.main_index_learningday_item);
        certifyListAdapter = new MainIndexCertifyListAdapter(this, activity, context, R.layout.main_index_certify_item);

        binding.llLearningCertifyButton.setOnClickListener(v -> {
            Intent intent = new Intent(activity, CertifyWriteActivity.class);
            intent.putExtra("select_date", sSelectDate);
            // The activity starts the screen, so its result reaches the activity first. The
            // select_date sent is the day selected at the time of the tap.
            activity.startActivityForResult(intent, CERTIFY_WRITE);
        });
    }

    /**
     * Reloads the calendar marks of the shown month and the lists of the selected day.
     */
    @Override
    public void refreshListView() {
        // Reachable through adapter callbacks or onActivityResult after the view is gone.
        if (binding == null) return;
        AppDatabase db = AppDatabase.getDatabase(context);

        // Dates are text, so "-01" to "-31" takes in every day of the month.
        String sMonth = monthFormat.format(month.getTime());
        binding.tvCalendarMonth.setText(sMonth.replace("-", "."));
        // Each set holds distinct dates, so several logs on one day give one mark and count once
        // in tvLearningDay.
        Set<String> learningDays = new HashSet<>();
        for (LearningLog log : db.learningLogDao().getMonthListLearning(sMonth + "-01", sMonth + "-31")) {
            learningDays.add(log.getLearningDate());
        }
        Set<String> coachDays = new HashSet<>();
        for (LearningLog log : db.learningLogDao().getMonthListCoach(sMonth + "-01", sMonth + "-31")) {
            coachDays.add(log.getLearningDate());
        }
        Set<String> certifyDays = new HashSet<>();
        // Certification images are filtered in memory by the month prefix rather than by a range
        // query.
        for (ImageFile imageFile : db.imageFileDao().getAll()) {
            if (imageFile.getLearningDate() != null && imageFile.getLearningDate().startsWith(sMonth)) {
                certifyDays.add(imageFile.getLearningDate());
            }
        }
        calendarAdapter.setMonth(learningDays, coachDays, certifyDays);
        binding.tvLearningDay.setText(learningDays.size() + "일");

        // 선택한 날의 학습 시간 (초 단위로 저장됨)
        LearningTime learningTime = db.learningTimeDao().loadDay(sSelectDate);
        // Missing or empty stored time counts as 0 seconds.
        int seconds = 0;
        if (learningTime != null && learningTime.getLearningTime() != null && !"".equals(learningTime.getLearningTime())) {
            seconds = Integer.parseInt(learningTime.getLearningTime());
        }
        // Example: a stored "3725" gives 3725/3600 = 1 hour and 3725%3600/60 = 125/60 = 2 minutes,
        // shown as 1시간 2분. Leftover seconds are dropped.
        binding.tvLearningTime.setText((seconds / 3600) + "시간 " + (seconds % 3600 / 60) + "분");

        // 진도율: rounded mean of the stored courses' progress_rate (the players update it); none gives 0
        List<Course> courses = db.courseDao().getAll();
        double progress = 0;
        for (Course course : courses) {
            progress += Double.parseDouble(course.getProgressRate());
        }
        // Example: with no courses, 0/0 is NaN and Math.round(NaN) is 0. Rates "50" and "75"
        // average 62.5, which rounds to 63.
        binding.tvProgress.setText("" + Math.round(progress / courses.size()));

        // loadByDay runs "learning_date=?" (LearningLogDao_Impl).
        List<LearningLog> learningLogs = db.learningLogDao().loadByDay(sSelectDate);
        learningDayListAdapter.setData(learningLogs);
        // Setting the adapter again makes the ListView rebuild its rows from the data just passed
        // in.
        binding.lvLearningDay.setAdapter(learningDayListAdapter);
        // Exactly one of the list and its empty-day message is visible.
        binding.lvLearningDay.setVisibility(learningLogs.isEmpty() ? View.GONE : View.VISIBLE);
        binding.llLearningNull.setVisibility(learningLogs.isEmpty() ? View.VISIBLE : View.GONE);

        // Certifications use the same selected-day key as the study logs above.
        List<ImageFile> imageFiles = db.imageFileDao().loadByDateList(sSelectDate);
        certifyListAdapter.setData(imageFiles);
        binding.lvCertify.setAdapter(certifyListAdapter);
        binding.lvCertify.setVisibility(imageFiles.isEmpty() ? View.GONE : View.VISIBLE);
        binding.llCertifyNull.setVisibility(imageFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from CertifyWriteActivity reloads the data, since resultCode is not checked.
        if (requestCode == CERTIFY_WRITE) {
            refreshListView();
        }
    }

    /**
     * Loads the promotion banners (banner.php top3). The reply is read as
     * a list [{"image":…,"url":…},…] (inferred: the app has no other reader of this reply).
     */
    private void getPromotionData() {
        HttpConnection.getInstance().getPromotionBannerData(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("m-Log", "getPromotionBannerData fail : " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                List<PromotionData> promotionList = new ArrayList<>();
                try {
                    // A reply that is not a JSON array, or an item without image or url, stops
                    // parsing at that point. Banners read before it are still shown, and an empty
                    // list hides the pager.
                    JSONArray ja = new JSONArray(res);
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        promotionList.add(new PromotionData(jo.getString("image"), jo.getString("url")));
                    }
                } catch (JSONException e) {
                    Log.e("m-Log", "getPromotionBannerData parse : " + e.getMessage());
                }
                // Posted to the main thread because setPromotion touches views. By then the view
                // may be gone, which setPromotion checks.
                activity.runOnUiThread(() -> setPromotion(promotionList));
            }
        });
    }

    /**
     * Loads the member's coach data (hardstudy.php get_main, with the member's grade as type):
     * {"hardstudy":[…]} in the fields of vo.HardStudyArrayBean, the latest studied lecture first.
     */
    private void getCoachData() {
        // A missing member number or grade is sent as an empty string.
        HttpConnection.getInstance().getCoachData(app.pref.getValue("memberNumber", ""), app.pref.getValue("memberGrade", ""), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("m-Log", "getCoachData fail : " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                HardStudyBeans beans = new HardStudyBeans();
                beans.hardstudy = new ArrayList<>();
                try {
                    // Missing fields become empty strings through optString. A missing hardstudy
                    // array or a non-object item ends parsing, keeping what was read so far.
                    JSONArray ja = new JSONObject(res).getJSONArray("hardstudy");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        HardStudyArrayBean bean = new HardStudyArrayBean();
                        bean.LECTURE_NAME = jo.optString("LECTURE_NAME");
                        bean.COURSE_NAME = jo.optString("COURSE_NAME");
                        bean.PROGRESS_RATE = jo.optString("PROGRESS_RATE");
                        bean.TOTAL_POINT = jo.optString("TOTAL_POINT");
                        bean.DAY = jo.optString("DAY");
                        beans.hardstudy.add(bean);
                    }
                } catch (JSONException e) {
                    Log.e("m-Log", "getCoachData parse : " + e.getMessage());
                }
                // Runs on the main thread; setCoach returns early if the view was destroyed
                // meanwhile.
                activity.runOnUiThread(() -> setCoach(beans));
            }
        });
    }

    private void setCoach(HardStudyBeans beans) {
        if (binding == null) return;
        // An empty list, including one left by a failed parse, keeps the box hidden.
        binding.llCoach.setVisibility(beans.hardstudy.isEmpty() ? View.GONE : View.VISIBLE);
        if (beans.hardstudy.isEmpty()) return;
        // Only the first entry is shown. Example: COURSE_NAME "A", LECTURE_NAME "B" and
        // PROGRESS_RATE "40" show "A", then "B (진도율 40%)".
        HardStudyArrayBean latest = beans.hardstudy.get(0);
        binding.tvCoachLearning.setText(latest.COURSE_NAME + "\n" + latest.LECTURE_NAME + " (진도율 " + latest.PROGRESS_RATE + "%)");
        binding.tvCoachCertify.setText(latest.DAY + "일 학습 · 포인트 " + latest.TOTAL_POINT + "점");
    }

    private void setPromotion(List<PromotionData> promotionList) {
        if (binding == null) return;
        binding.vpPromotion.setVisibility(promotionList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.llPromotionPage.setVisibility(promotionList.isEmpty() ? View.GONE : View.VISIBLE);
        // The pager is rebuilt from this list alone; the adapter also receives the pager itself.
        binding.vpPromotion.setAdapter(new HomePromotionViewpagerAdapter(app, activity, getLayoutInflater(), binding.vpPromotion, promotionList));

        // One page mark per banner (at most 5); the current page's mark is fully opaque.
        ImageView[] pageMarks = {binding.ivPromotionPage1, binding.ivPromotionPage2, binding.ivPromotionPage3, binding.ivPromotionPage4, binding.ivPromotionPage5};
        for (int i = 0; i < pageMarks.length; i++) {
            pageMarks[i].setVisibility(i < promotionList.size() ? View.VISIBLE : View.GONE);
            pageMarks[i].setAlpha(i == 0 ? 1f : 0.3f);
        }
        // Each view creation makes a new pager and requests banners once, so each pager gets one
        // listener.
        binding.vpPromotion.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pageMarks.length; i++) {
                    // A position past the fifth leaves every mark at 0.3.
                    pageMarks[i].setAlpha(i == position ? 1f : 0.3f);
                }
            }
        });
    }

    /**
     * Month grid of gvCalendar (calendar_item): blank cells before the first day, then one cell
     * per day with its study, coach and certification marks. The selected day is highlighted.
     */
    private class CalendarAdapter extends BaseAdapter {
        /**
         * One entry per cell: null for a leading blank, otherwise the date in dayFormat.
         */
        private final List<String> days = new ArrayList<>();
        /**
         * Marked dates of the shown month, replaced as a whole by each setMonth call.
         */
        private Set<String> learningDays = new HashSet<>();
        private Set<String> coachDays = new HashSet<>();
        private Set<String> certifyDays = new HashSet<>();

        void setMonth(Set<String> learningDays, Set<String> coachDays, Set<String> certifyDays) {
            this.learningDays = learningDays;
            this.coachDays = coachDays;
            this.certifyDays = certifyDays;

            days.clear();
            // Works on a copy so the shared month keeps its day 1.
            Calendar day = (Calendar) month.clone();
            // DAY_OF_WEEK counts from SUNDAY (1). A month starting on Wednesday (4) gets three
            // blanks, so day 1 lands in the fourth column.
            for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
                days.add(null);
            }
            // 28 to 31, depending on the month and leap years.
            int last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 1; i <= last; i++) {
                day.set(Calendar.DAY_OF_MONTH, i);
                days.add(dayFormat.format(day.getTime()));
            }
            // Redraws the grid with the new cells and marks.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return days.size();
        }

        /** The date "yyyy-MM-dd" of the cell, or null for a blank cell. */
        @Override
        public String getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Blank cells are neither clickable nor selectable in the GridView.
            return days.get(position) != null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CalendarItemBinding item;
            // Recycled cells carry their binding in the view tag, so only new cells are inflated.
            if (convertView == null) {
                item = CalendarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                convertView = item.getRoot();
                convertView.setTag(item);
            } else {
                item = (CalendarItemBinding) convertView.getTag();
            }

            String date = days.get(position);
            // Example: a date ending in "-05" gives the substring "05", parsed to 5, so the cell
            // shows 5 without the leading zero.
            item.tvDate.setText(date == null ? "" : "" + Integer.parseInt(date.substring(8)));
            // INVISIBLE rather than GONE keeps each cell's layout the same whether or not it is
            // marked.
            item.ivLearningLog.setVisibility(learningDays.contains(date) ? View.VISIBLE : View.INVISIBLE);
            item.ivCoach.setVisibility(coachDays.contains(date) ? View.VISIBLE : View.INVISIBLE);
            item.ivStamp.setVisibility(certifyDays.contains(date) ? View.VISIBLE : View.INVISIBLE);
            // Every field is set on each call because a recycled cell may carry another day's
            // state.
            item.llAll.setBackgroundColor(date != null && date.equals(sSelectDate) ? Color.parseColor("#EDE7F6") : Color.TRANSPARENT);

            return convertView;
        }
    }
}
