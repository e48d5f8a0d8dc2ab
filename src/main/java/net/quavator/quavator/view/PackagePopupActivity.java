/*
 * Popup that lists the packages current on today's date. setLayout formats today as yyyy-MM-dd and
 * passes it to packageDao().getCurrentPackageAll. It then sizes the content panel to the row count
 * and binds the rows to a PackageListAdapter. All of this happens once, synchronously on the UI
 * thread, when onCreate calls setLayout after setContentView.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.PackageListAdapter;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Package;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.ConvertUtil;

public class PackagePopupActivity extends Activity {
    private Activity activity;
    private Context context;
    private Intent intent;
    private Application app;

    private LinearLayout llTitle;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private ImageButton ibClose;
    private LinearLayout llContent;
    private LinearLayout llPackage;
    private ListView lvPackageList;

    /**
     * A fixed locale keeps the formatted date independent of the device's language settings.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
    private PackageListAdapter packageListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.package_popup_activity);

        activity = this;
        context = getApplicationContext();
        app = (Application) getApplication();

        intent = getIntent();

        setLayout();
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibClose: {
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
            }
        }
    };

    public void setLayout() {
        llContent = (LinearLayout) findViewById(R.id.llContent);
        // The cast assumes llContent sits inside a RelativeLayout. The params object is modified
        // in place below, and requestLayout then applies the change.
        RelativeLayout.LayoutParams rlpContent = (RelativeLayout.LayoutParams) llContent.getLayoutParams();

        ibClose = (ImageButton) findViewById(R.id.ibClose);
        ibClose.setOnClickListener(buttonClickListener);

        llTitle = (LinearLayout) findViewById(R.id.llTitle);

        // The title row is hidden in every case.
        llTitle.setVisibility(View.GONE);


        llPackage = (LinearLayout) findViewById(R.id.llPackage);
        lvPackageList = (ListView) findViewById(R.id.lvPackageList);

        llPackage.setVisibility(View.VISIBLE);

        Date time = new Date();
        String today = mSimpleDateFormat.format(time);

        AppDatabase db = AppDatabase.getDatabase(context);

        List<Package> pack = db.packageDao().getCurrentPackageAll(today);

        // For a null or empty result the panel keeps its layout height and no adapter is attached.
        if (pack != null && pack.size() > 0) {
            // Cap the popup height once the list grows beyond five items
            if(5 < pack.size()){
                // From six items on, the height is fixed at 350 and the list scrolls. Up to five
                // it is 50 plus 60 per row, so 3 rows give 230 and 5 rows give 350, which keeps
                // the two branches equal at the boundary.
                rlpContent.height = ConvertUtil.getDensityToValue(activity, context, 350);
            } else {
                rlpContent.height = ConvertUtil.getDensityToValue(activity, context, 50 + (pack.size() * 60));
            }
            // Changing the existing params object does not relayout the view by itself, so this
            // call applies the new height.
            llContent.requestLayout();

            packageListAdapter = new PackageListAdapter(context, R.layout.item_package_list);
            packageListAdapter.setData(pack);

            lvPackageList.setAdapter(packageListAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
