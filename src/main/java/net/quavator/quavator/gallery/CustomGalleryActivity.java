/*
 * Loads the path of every image in the external media store on a background thread, shows them in
 * a multi-pick grid and returns the chosen paths to the caller. onCreate reads the "count" extra
 * and then calls init, which builds the adapter with that value before wiring the grid, the OK
 * button and the loader thread. Query results are posted back through a Handler made on the UI
 * thread, so the adapter is filled and the empty-state image updated there. Tapping a cell toggles
 * its selection in the adapter, and OK collects the selected paths into the "all_path" result
 * extra and finishes.
 */
package net.quavator.quavator.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

import net.quavator.quavator.R;

/**
 * Shows the sdcard images, lets the user select multiple images and
 * returns the selected images paths as the activity result
 */
public class CustomGalleryActivity extends Activity {

    private Handler handler;
    private GridView gridGallery;
    private GalleryAdapter adapter;
    private ImageView imgNoMedia;
    private Button btnGalleryOk;
    /**
     * Value of the "count" extra, 0 when the caller sent none; it is handed to the adapter's
     * constructor unchanged.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_custom_gallery);

        //액티비티가 실행될때 전달되어 오는 intent를 받기위해선 getIntent메소드를 호출
        Intent i = getIntent();
        // Must be read before init, because init passes count to the adapter as soon as it is
        // built.
        count = i.getIntExtra("count", 0);

        init();
    }

    /**
     * Init all UI
     */
    private void init() {
        // Created here, on the main thread during onCreate, so it is bound to the main looper and
        // runs posted work on the UI thread.
        handler = new Handler();
        gridGallery = (GridView) findViewById(R.id.gridGallery);
        gridGallery.setFastScrollEnabled(true);

        adapter = new GalleryAdapter(CustomGalleryActivity.this, count);
        findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
        gridGallery.setOnItemClickListener(mItemMulClickListener);
        adapter.setMultiplePick(true);
        gridGallery.setAdapter(adapter);

        imgNoMedia = (ImageView) findViewById(R.id.imgNoMedia);

        btnGalleryOk = (Button) findViewById(R.id.btnGalleryOk);
        btnGalleryOk.setOnClickListener(mOkClickListener);

        // The media query runs off the UI thread; only the finished list crosses back, through
        // handler.post.
        new Thread() {
            @Override
            public void run() {
                final ArrayList<CustomGallery> photos = getGalleryPhotos();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addAll(photos);
                        // Runs after addAll so the empty-state image reflects the loaded list; if
                        // the query failed or found nothing, the list is empty and the image is
                        // shown.
                        checkImageStatus();
                    }
                });
            }
        }.start();
    }

    /**
     * Check for the images status
     */
    private void checkImageStatus() {
        if (adapter.isEmpty()) {
            imgNoMedia.setVisibility(View.VISIBLE);
        } else {
            imgNoMedia.setVisibility(View.GONE);
        }
    }

    View.OnClickListener mOkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Paths are returned in the order getSelected gives them; with nothing selected the
            // result is an empty list, still sent with RESULT_OK.
            ArrayList<CustomGallery> selected = adapter.getSelected();
            ArrayList<String> allPath = new ArrayList<String>();
            for (CustomGallery customGallery : selected) {
                allPath.add(customGallery.sdcardPath);
            }

            Intent data = new Intent();
            data.putExtra("all_path", allPath);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    };

    /**
     * Get Gallery images path
     */
    private ArrayList<CustomGallery> getGalleryPhotos() {
        ArrayList<CustomGallery> galleryList = new ArrayList<CustomGallery>();
        try {
            // _ID is requested only so the rows can be ordered by it; only the DATA column is read
            // below.
            final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            final String orderBy = MediaStore.Images.Media._ID;

            Cursor imagecursor = managedQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, orderBy);

            // A null cursor or one with no rows leaves the list empty without entering the loop.
            if (imagecursor != null && imagecursor.getCount() > 0) {
                while (imagecursor.moveToNext()) {
                    CustomGallery item = new CustomGallery();

                    int dataColumnIndex = imagecursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    // Only sdcardPath is set, so every item starts unselected through the field's
                    // default.
                    item.sdcardPath = imagecursor.getString(dataColumnIndex);

                    galleryList.add(item);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the method returns whatever rows were read before it,
            // still reversed below.
            e.printStackTrace();
        }

        // Rows come back in ascending _ID order; reversing puts the highest IDs first, e.g. IDs 3,
        // 7, 9 become 9, 7, 3.
        Collections.reverse(galleryList);

        return galleryList;
    }

    /**
     * Item select event
     */
    AdapterView.OnItemClickListener mItemMulClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            // The tapped view is passed along with the position so the adapter can update that
            // cell as well as its own selection state.
            adapter.changeSelection(v, position);
        }
    };
}
