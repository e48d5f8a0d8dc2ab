/*
 * A screen where the user writes a text entry, attaches exactly one photo from a custom gallery or
 * the camera, and uploads both for the date passed in the "select_date" extra. A picked image is
 * downsampled into a temp file by setImageTemp and kept in imageFileArray, and the write button,
 * both delete controls and the upload all work on index 0 of that list. Before uploading,
 * FileUpload finds or inserts a local ImageFile row keyed by date and file name. On a "true"
 * server result it stores the returned file_name on that row and closes with RESULT_OK. The
 * activity also observes the shared ObservableObject and closes itself when it broadcasts "N".
 */
package net.quavator.quavator.certify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.ImageFile;
import net.quavator.quavator.gallery.CustomGalleryActivity;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.ImageFileInfo;
import net.quavator.quavator.receiver.ObservableObject;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.FileUtil;
import net.quavator.quavator.util.PlayGifView;
import net.quavator.quavator.util.PopupDialog;
import net.quavator.quavator.util.SnackbarUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class CertifyWriteActivity extends Activity implements Observer {

    private Toolbar toolbar;
    private TextView toolbar_title;
    private ImageButton ibBack, ibWrite;
    private EditText edtContent;

    private ImageView ivImage;
    private LinearLayout llImageAdd, llDelete, llLoading, llProgressbar;
    /**
     * Picked images waiting for upload; the picker click handler refuses new picks once it holds
     * one entry, so code reading or removing index 0 relies on there being at most one.
     */
    private ArrayList<ImageFileInfo> imageFileArray = new ArrayList<ImageFileInfo>();
    /**
     * Being static, this keeps its value across instances of this activity in the same process, so
     * onActivityResult can still read the path set before the camera was launched.
     */
    private static String cameraPath = "";
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     */
    private final int REQ_CODE_GALLERY_PICTURE = 1, REQ_CODE_CAMERA_PICTURE = 2, REQ_CODE_CROP_FROM_CAMERA = 3;
    Uri imageUri;
    private File file;
    private FileUtil fileUtil;
    private ProgressBar pbLoading;
    private ImageSize targetSize;
    private Intent intent;
    private Context context;
    private Activity activity;
    /**
     * imageCount is raised by each add in setImageTemp and lowered by each of the two removal
     * paths; width and height hold 72dp in pixels, e.g. 216 at a density of 3.0.
     */
    private int width, height, imageCount = 0;

    /**
     * Stays "" unless the launching intent carries a non-empty "select_date"; it keys the database
     * lookups and is sent with the upload.
     */
    private String sSelectDate = "";

    private Application app;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certify_write_activity);

        context = getApplicationContext();
        activity = this;
        app = (Application) getApplication();
        app.setFirebaseTracker(activity);

        // Initialize ImageLoader with configuration.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(CertifyWriteActivity.this).build();
        // The shared ImageLoader is initialised from this activity on every onCreate.
        ImageLoader.getInstance().init(config);
        fileUtil = new FileUtil(activity);

        // A 300dp square target converted to pixels, e.g. 600x600 at a density of 2.0; the int
        // cast drops any fraction.
        targetSize = new ImageSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 300,
                getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 300,
                getResources().getDisplayMetrics()));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 72,
                metrics);
        height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 72,
                metrics);

        // Registered here and removed in onDestroy, so the shared observable does not keep a
        // finished activity.
        ObservableObject.getInstance().addObserver(this);

        intent = getIntent();
        // A null extra and an empty extra are treated alike and leave sSelectDate as "".
        if(intent.getStringExtra("select_date") != null && !"".equals(intent.getStringExtra("select_date"))){
            sSelectDate = intent.getStringExtra("select_date");
        }

        setLayout();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only the argument "N" closes the screen; any other broadcast is ignored.
        if("N".equals(arg)) {
            if (activity != null) {
                activity.finish();
                overridePendingTransition(0,0);
            }

        }
    }

    /**
     * Binds the views and wires both click listeners; the preview, delete control, loading view
     * and progress bar all start hidden and are shown later by setImageTemp or the write button.
     */
    public void setLayout(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        ibBack = (ImageButton)findViewById(R.id.ibBack);
        ibBack.setOnClickListener(buttonClickListener);

        ibWrite = (ImageButton)findViewById(R.id.ibWrite);
        ibWrite.setOnClickListener(buttonClickListener);



        final ImageButton galleryButton = (ImageButton) findViewById(R.id.gallery_button);
        final ImageButton cameraButton = (ImageButton) findViewById(R.id.camera_button);

        galleryButton.setOnClickListener(linstener);
        cameraButton.setOnClickListener(linstener);

        ivImage = (ImageView) findViewById(R.id.ivImage);



        llImageAdd = (LinearLayout) findViewById(R.id.llImageAdd);
        llImageAdd.setVisibility(View.GONE);

        llDelete = (LinearLayout)findViewById(R.id.llDelete);
        llDelete.setOnClickListener(buttonClickListener);
        llDelete.setVisibility(View.GONE);

        edtContent = (EditText)findViewById(R.id.edtContent);

        llLoading = (LinearLayout) findViewById(R.id.llLoading);

        PlayGifView pGif = (PlayGifView)findViewById(R.id.viewGif);
        // The animated loading drawable is set on the gif view even though its container is hidden
        // at once.
        pGif.setImageResource(R.drawable.loading4);
        llLoading.setVisibility(View.GONE);

        llProgressbar = (LinearLayout)findViewById(R.id.llProgressbar);
        llProgressbar.setVisibility(View.GONE);

        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        pbLoading.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }




    /*
    * # 클릭 이벤트
    * */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            // The overridden finish() supplies RESULT_OK before closing, and the zero transitions
            // suppress the exit animation.
            if (id == R.id.ibBack) {
                finish();
                overridePendingTransition(0,0);
            } else if (id == R.id.ibWrite) {

                // Only an exactly empty entry is rejected; text made of spaces passes.
                if("".equals(edtContent.getText().toString())){
                    SnackbarUtil.showSnackbar(findViewById(R.id.llImageAdd), "학습후기를 입력해주세요.");
                    return;
                }

                // An upload needs at least one attached image, which also guarantees FileUpload
                // can read index 0.
                if(imageFileArray == null || imageFileArray.size() <= 0){
                    SnackbarUtil.showSnackbar(findViewById(R.id.llImageAdd), "사진을 첨부해주세요.");
                    return;
                }

                // The progress bar is shown before the upload and hidden again on every callback
                // path.
                llProgressbar.setVisibility(View.VISIBLE);
                FileUpload();

            } else if (id == R.id.llDelete) {

                // Asks for confirmation first; only touchYES changes state, and the other three
                // choices do nothing.
                PopupDialog dialog = new PopupDialog(activity, context, getResources().getString(R.string.alert_title), "certify", 0);
                dialog.show();
                dialog.setTouchEventListener(new PopupDialog.TouchEventListener() {

                    @Override
                    public void touchYES() {

                        // llImageAdd becomes visible only after setImageTemp adds an image, so
                        // this guard keeps remove(0) from running on an empty list.
                        if(llImageAdd.getVisibility() == View.VISIBLE){
                            // Clearing the Glide target cancels any pending load so the removed
                            // image does not reappear.
                            Glide.with(context).clear(ivImage);
                            ivImage.setVisibility(View.GONE);
                            imageFileArray.remove(0);
                            imageCount--;
                        }
                        llDelete.setVisibility(View.GONE);
                    }

                    @Override
                    public void touchNO() {

                    }

                    @Override
                    public void touchMID() {

                    }

                    @Override
                    public void touchClose() {

                    }
                });

            }
        }
    };


    private View.OnClickListener linstener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Any picker tap while an image is already held shows a snackbar and returns, which
            // caps the attachment at one.
            if(1 <= imageFileArray.size()){
                SnackbarUtil.showSnackbar(findViewById(R.id.llImageAdd), "사진은 최대 1장까지 올릴 수 있습니다.");
                return;
            }

            int id = v.getId();
            if (id == R.id.gallery_button) {

                // The "count" extra passes how many images are already held.
                imageUri = null;

                Intent intent = new Intent(getApplicationContext(), CustomGalleryActivity.class);
                intent.putExtra("count", imageFileArray.size());
                startActivityForResult(intent, REQ_CODE_GALLERY_PICTURE);

            } else if (id == R.id.camera_button) {

                Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is given a file URI as EXTRA_OUTPUT so it writes the full picture
                // there; the absolute path is kept in cameraPath for onActivityResult.
                file = fileUtil.saveCameraFile(true);
                imageUri = fileUtil.getFileUri(context, file);
                cameraPath = file.getAbsolutePath();


                intents.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intents.putExtra("return-data", true);
                startActivityForResult(intents, REQ_CODE_CAMERA_PICTURE);

            }



        }
    };

    /**
     * The most recent path returned by the gallery.
     */
    String imagePath = "";



    /*
     * # 이미지 파일 서버 업로드
     * */
    private void FileUpload(){

        // This local shadows the field and stays 0, so the upload always sends the first attached
        // file.
        int imageCount = 0;
        ImageFile imageFileInfo = null;
        String fileName = "";


        // With an image the row key is date plus file name; e.g. an image named IMG_1.jpg for a
        // given date finds a row saved earlier for that same pair.
        if(imageFileArray.size() == 0){
            imageFileInfo = AppDatabase.getDatabase(context).imageFileDao().loadByDateAndContent(sSelectDate, edtContent.getText().toString());

        }else{
            fileName = imageFileArray.get(0).getFileName();
            imageFileInfo = AppDatabase.getDatabase(context).imageFileDao().loadByDateAndFileName(sSelectDate, fileName);
        }



        if(imageFileInfo == null){
            // A new row is typed "certify" and carries the entry text, with two fields left empty.
            imageFileInfo = new ImageFile(sSelectDate, fileName, "certify", edtContent.getText().toString(), "", "");
            AppDatabase.getDatabase(context).imageFileDao().insertAll(imageFileInfo);
            // 저장된 행을 다시 읽어 생성된 id 를 갖게 한다 (업로드 후 update 가 이 id 로 찾는다)
            imageFileInfo = AppDatabase.getDatabase(context).imageFileDao().loadByDateAndFileName(sSelectDate, fileName);
        }

        // A final copy lets the callback update this same row after the server answers.
        final ImageFile fimageFile = imageFileInfo;
        // Sends the temp file, the entry text, the stored memberGrade and memberKey (both "" if
        // unset) and the date; OkHttp runs this callback off the main thread, so all view work is
        // posted with runOnUiThread.
        HttpConnection.getInstance().fileUploadCertify(imageFileArray.get(imageCount).getImageFile(), edtContent.getText().toString(), app.pref.getValue("memberGrade", ""), app.pref.getValue("memberKey", ""), sSelectDate, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the row inserted above stays in place without a server file
                // name.
                runOnUiThread(() -> {
                    SnackbarUtil.showSnackbar(findViewById(R.id.llImageAdd), "등록에 실패하였습니다.\n잠시후 다시 시도해주세요.");
                    llProgressbar.setVisibility(View.GONE);
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read to a string on the background thread before posting, since an
                // OkHttp response body can be consumed only once.
                final String strResponse = response.body().string();
                runOnUiThread(() -> {
                    Log.e("m-Log", "학습인증 업로드 response  : " + strResponse);
                    try {

                        JSONObject jsonObj = new JSONObject(strResponse);
                        // getString throws when "result" is absent, and the catch below reports
                        // that as a failure.
                        String result = jsonObj.getString("result");

                        // Only the exact string "true" counts as success.
                        if("true".equals(result)){
                            // 처리 완료

                            setResult(RESULT_OK, intent);

                            finish();
                            overridePendingTransition(0,0);

                            SnackbarUtil.showSnackbar(findViewById(R.id.llImageAdd), "학습인증이 등록되었습니다.");

                            // The server's file_name is written onto the row, and update finds it
                            // by the id obtained when the row was re-read after insert.
                            fimageFile.setFileNameId(jsonObj.get("file_name").toString());
                            AppDatabase.getDatabase(context).imageFileDao().update(fimageFile);

                        }else{
                            // 처리 실패
                            SnackbarUtil.showSnackbar(findViewById(R.id.llImageAdd), "등록에 실패하였습니다.\n잠시후 다시 시도해주세요.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        SnackbarUtil.showSnackbar(findViewById(R.id.llImageAdd), "등록에 실패하였습니다.\n잠시후 다시 시도해주세요.");
                    }

                    // Runs after success, failure and exception alike, so the progress bar never
                    // stays visible.
                    llProgressbar.setVisibility(View.GONE);
                });
            }
        });

    }




    @Override
    public void onBackPressed() {
        // finish() sets the same RESULT_OK, so every exit reports RESULT_OK.
        setResult(RESULT_OK, intent);
        // super.onBackPressed is not called; the activity finishes itself without the exit
        // animation.
        activity.finish();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ObservableObject.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return at once, before data is touched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case REQ_CODE_GALLERY_PICTURE:

                // Each path in the "all_path" list is processed in order and added to
                // imageFileArray.
                ArrayList<String> paths = data.getStringArrayListExtra("all_path");
                for (Iterator iterator = paths.iterator(); iterator.hasNext(); ) {
                    String string = (String) iterator.next();
                    imagePath = string;
                    setImageTemp(imagePath, false);
                }

                break;


            case REQ_CODE_CAMERA_PICTURE:

                // The camera result passes delete as true to saveTempFile, while gallery picks
                // pass false.
                setImageTemp(cameraPath, true);
                break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
    * # URI 임시 파일에 넣기
    * */
    private void setImageTemp(final String imagePath, boolean delete){
        // Decodes the picked file at half scale, saves it as a temp file and adds it as the next
        // entry in imageFileArray with a preview.
        Bitmap myBitmap = null;
        final BitmapFactory.Options updatedOptions = new BitmapFactory.Options();

        // A sample size of 2 halves each side, e.g. a 4000x3000 photo decodes to 2000x1500, a
        // quarter of the pixels.
        updatedOptions.inSampleSize = 2;

        myBitmap = BitmapFactory.decodeFile(imagePath, updatedOptions);

        File file = fileUtil.saveTempFile(myBitmap, imagePath, delete);

        // The bitmap is recycled as soon as the temp file is written, because only the file is
        // kept from here on.
        myBitmap.recycle();
        if (file == null) {
            return;
        }

        // The name is the text after the last "/", e.g. ".../IMG_1.jpg" gives "IMG_1.jpg";
        // FileUpload uses it as part of the row key.
        String[] array = imagePath.split("/");
        String fileName = array[array.length - 1];

        ImageFileInfo imageFileObj = new ImageFileInfo();
        imageFileObj.setImageFile(file);
        // The tag is the count before this add, so the first image gets "0".
        imageFileObj.setTag(String.valueOf(imageCount));
        imageFileObj.setImagePath(imagePath);
        imageFileObj.setImageId("");
        imageFileObj.setFileName(fileName);
        imageFileArray.add(imageFileObj);
        imageCount++;

        // The preview loads from the temp file, not the original, and the preview and delete
        // control become visible.
        Glide.with(context).load(file).into(ivImage);
        ivImage.setVisibility(View.VISIBLE);
        llImageAdd.setVisibility(View.VISIBLE);

        llDelete.setVisibility(View.VISIBLE);

        // Tapping the preview is a second way to remove the image; confirming removes index 0,
        // lowers the count and hides the delete control.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("이미지를 삭제하시겠습니까?");
                builder.setPositiveButton("확인",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ivImage.setVisibility(View.GONE);
                                imageFileArray.remove(0);
                                imageCount--;
                                llDelete.setVisibility(View.GONE);

                            }
                        });
                builder.setNegativeButton("취소",
                        null);
                builder.show();

            }
        });

    }


    @Override
    public void finish() {
        // Because every close path goes through here, including update() and the back button, the
        // caller always receives RESULT_OK.
        setResult(RESULT_OK, intent);
        super.finish();
    }



    /*
    * // 사진 회전 시키기
    * */
    public Bitmap rotate(Bitmap bitmap, int degree) {
        // Degree 0 or a null bitmap returns the input unchanged, with no copy made.
        if (degree == 0 || null == bitmap) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap dstBmp = null;
        try {
            // With filtering on, a new bitmap is built at the rotated size, e.g. 90 degrees turns
            // 2000x1500 into 1500x2000.
            dstBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // When a new bitmap was made the source is recycled, so a caller must use only the
            // returned bitmap afterwards.
            if(bitmap != dstBmp){
                bitmap.recycle();
                bitmap = dstBmp;
            }


        } catch (OutOfMemoryError ex) {

        }


        // If creating the rotated bitmap runs out of memory, the original is returned unrotated.
        return bitmap;
    }


    /**
     * Maps the three EXIF rotation tags to 90, 180 and 270 degrees for rotate(); every other
     * value, flips and an undefined orientation included, gives 0, meaning no rotation.
     */
    public int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

}
