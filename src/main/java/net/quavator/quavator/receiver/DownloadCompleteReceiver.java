/*
 * Handles a download-complete broadcast by first completing the lecture download. It checks the
 * NCG license for the file and acquires one if needed, and it marks the lecture row as downloaded
 * in the app database when the on-disk size matches the expected length. Only then, and only for a
 * matching download id, does it log the DownloadManager status. The inputs come from static fields
 * of Application and Constants and from the Global singleton, which must be filled before the
 * broadcast arrives. onReceive stores the application and context in fields before calling the
 * completion routine, which reads them.
 */
package net.quavator.quavator.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.inka.ncg2.Ncg2Exception;

import java.io.File;
import java.util.List;

import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.playersample.Ncg2SdkWrapper;
import net.quavator.quavator.util.Application;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    private Application app;
    long mDownloadId;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("m-Log", "DownloadCompleteReceiver onReceive : " +  intent.getAction());
        Log.e("m-Log", "receiver onReceive : 1");
        // Both fields must be set before setDownloadCompleteAndNext runs, since it reads app and
        // context from fields instead of taking parameters.
        app = (Application)context.getApplicationContext();
        Log.e("m-Log", "receiver onReceive : 2");
        this.context = context;
        Log.e("m-Log", "receiver onReceive : 3");
        // This runs before the id check below, so the license and database work happens for every
        // broadcast delivered here, whatever its download id.
        setDownloadCompleteAndNext();
        Log.e("m-Log", "receiver onReceive : 4");
        // A missing extra yields 0, and processing stops unless the id equals mDownloadId.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        Log.e("m-Log", "receiver onReceive : 5");
        if (downloadId != mDownloadId) {
            return;
        }
        Log.e("m-Log", "receiver onReceive : 6");
        DownloadManager dm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = dm.query(query);
        // moveToFirst is false when no row matches the id. Statuses other than successful or
        // failed get only the generic log line, and the cursor is closed in every case that
        // reaches this point.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            if(status == DownloadManager.STATUS_SUCCESSFUL) {

                Log.e("m-Log", "다운로드에 성공하였습니다. mDownloadId : " + mDownloadId);
            }else if(status == DownloadManager.STATUS_FAILED){

                Log.e("m-Log", "다운로드에 실패하였습니다. mDownloadId : " + mDownloadId);
            }
            Log.e("m-Log", "cursor.moveTofirst");
        }
        cursor.close();
    }
    /**
     * 다운로드 완료 시 처리
     */
    private void setDownloadCompleteAndNext()
    {
        try {
            // The agent is initialized first because both license checks below go through it.
            app.initializeNcgAgent(null);
            Log.e("m-Log", "receiver setDownloadCompleteAndNext");
            Global global = Global.getInstance();

            String path = DemoLibrary.getDownloadPath(context, Application.sContent);
            global.mUserID = app.pref.getValue("memberNumber", "");
            String memberNumber = app.pref.getValue("memberNumber", "");
            // For example, member number 123 and course 45 give N7_123|45, while a free lecture
            // leaves out the member number and gives N7_|45.
            global.mOrderID = "N7_" + (Constants.isFreeLecture ? "" : memberNumber) + "|" + Constants.Download_Course_Id;
            global.mNcgFilePath = path;

            try {
                // A valid license needs no action. Otherwise the static download flags are set
                // before acquireLicense is called with the user and order ids built above.
                if (Ncg2SdkWrapper.getInstance().getNcgAgent().isLicenseValid(path)) {

                } else {
                    Constants.isDownload = true;
                    Constants.isWebPlayerCall = false;
                    Ncg2SdkWrapper.getInstance().acquireLicense(null, path, global.mUserID, global.mOrderID, true);
                }
            } catch (Ncg2Exception e) {
                e.printStackTrace();
                Log.e("m-Log", "receiver setDownloadCompleteAndNext exception ");
            }finally {

                //파일 사이즈가 저장된 사이즈와 같으면 업데이트 한다.
                Log.e("m-Log", "sStorageFlag : " + Application.sStorageFlag + " download lecture_id : " + Constants.Download_Lecture_Id + " courseid : " + Constants.Download_Course_Id);
                // The finally block runs even if the first license check threw, so the size
                // comparison and the second license check are still attempted.
                List<Lecture> list = AppDatabase.getDatabase(context).lectureDao().loadByLectureCourseList(Constants.Download_Lecture_Id, Constants.Download_Course_Id);
                if (list != null && list.size() > 0) {
                    String strFileSize = "";
                    // If the existence check fails, strFileSize stays empty and can never equal
                    // the stringified expected length, so the row is left unchanged.
                    if(DemoLibrary.checkIfFileExists(path)) {
                        File file = new File(path);
                        if(file.exists()) {
                            strFileSize = Long.toString(file.length());
                        } else {
                            strFileSize = "파일없음";
                        }
                    }
                    String downloadFileSize = "" + Application.lengthOfFile;
                    Log.e("m-Log", "downloadFileSize : " + downloadFileSize + " strFileSize : " + strFileSize );
                    // Sizes are compared as strings. A 1048576-byte file with lengthOfFile 1048576
                    // matches, and only the first lecture row in the list is then marked Y.
                    if (strFileSize.equals(downloadFileSize))
                    {
                        Lecture lecture = list.get(0);
                        lecture.setFilesize("" + Application.lengthOfFile);
                        lecture.setIsDownload("Y");
                        AppDatabase.getDatabase(context).lectureDao().update(lecture);
                    }
                    else{
                        Log.e("m-Log", "receiver 다운로드 실패");
                    }
                }

                // This runs whether or not the sizes matched or any lecture row was found.
                app.setDownloadFile(0, false, "");
                try {
                    if (Ncg2SdkWrapper.getInstance().getNcgAgent().isLicenseValid(path)) {
                        Log.e("m-Log", "receiver 라이센스 완료냐?");
                    } else {
                        Log.e("m-Log", "receiver 라이센스 아니냐?");
                        Constants.isDownload = true;
                        Constants.isWebPlayerCall = false;
                        Ncg2SdkWrapper.getInstance().acquireLicense(null, path, global.mUserID, global.mOrderID, true);
                    }
                } catch (Ncg2Exception e) {
                    e.printStackTrace();
                }
            }

        }
        catch (Throwable t)
        {
            // Any Throwable, checked or unchecked, leaves the method as is rather than wrapped.
            throw rethrow(t);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
        // checked exception. The RuntimeException return type exists only so callers can write
        // throw rethrow(t).
        throw (T) thrown;
    }

}
