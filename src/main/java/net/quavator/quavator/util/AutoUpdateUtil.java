/*
 * Checks whether the app store lists a newer version than the installed one and, if so, offers an
 * update. checkVer fetches the store page through getUrl2HtmlCode and reads the version after a
 * fixed HTML marker. It compares up to three numeric parts with the installed versionName. A newer
 * version opens a dialog with an embedded web page, and its accept button calls goMarket.
 */
package net.quavator.quavator.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.StringTokenizer;

import net.quavator.quavator.R;

public class AutoUpdateUtil {
	/**
	 * The request runs on a worker thread because Android forbids network calls on the main
	 * thread, but join still blocks the caller until the response or the 10-second timeouts.
	 * Returns an empty string on a non-200 status or any failure.
	 */
	public static String getUrl2HtmlCode(final String addr) {
		final StringBuilder html = new StringBuilder();
		
		Thread thread = new Thread(new Runnable(){
			public void run() {

				HttpURLConnection conn = null;
				BufferedReader br = null;
				try {
				    URL url = new URL(addr);
				    conn = (HttpURLConnection) url.openConnection();

				    if (conn != null) {
				        conn.setConnectTimeout(10000);
				        conn.setReadTimeout(10000);
				        conn.setUseCaches(false);
				        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				            while (true) {
				                String line = br.readLine();
				                if (line == null) { break; }
				                // Lines are rejoined with '\n', since readLine strips the line
				                // endings.
				                html.append(line + '\n');
				            }
				            br.close();
				        }
				        conn.disconnect();
				    }
				} catch (Exception ex) {
				    Log.i("m-Log", ex.toString());
				} finally {
				    if (br != null) {
				        try { br.close(); } catch (Exception e) { }
				    }
				    if (conn != null) { conn.disconnect(); }
				}
			}
		});
		
		thread.start();
		
		try{
			thread.join();
        } catch(Exception e){
            e.printStackTrace();
        }
		
		return html.toString();
	}
	
	public static void checkVer(Context context, Activity activity) {
		String pkgAddr = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
		
		if(pkgAddr == null || pkgAddr.length() < 3)
			return;
		
		String htmlBody = getUrl2HtmlCode(pkgAddr);

		if(htmlBody == null || htmlBody.length() < 10)
			return;
		
		// The marker is 17 characters long; the version is read from up to 100 characters after it
		// and cut at the first '<', e.g. `softwareVersion">  1.4.2  </div>` gives "1.4.2".
		int idx = htmlBody.indexOf("softwareVersion\">");
		
		// When the marker is missing the version stays "0.0.0", which never counts as newer, so no
		// dialog appears.
		String newVerName = "0.0.0";
		if(idx != -1) {
			idx = idx + 17;
			String buf = htmlBody.substring(idx, idx+100);
			idx = buf.indexOf("<");
			newVerName = buf.substring(0, idx).trim();
		}
		
		if(newVerName.length() < 1)
			return;
		
		//new version;
		int[] newVer = new int[3];
		StringTokenizer st = new StringTokenizer(newVerName,".");

		int i = 0;
		// Reads at most three dot-separated parts; a non-numeric part ends the check with no
		// dialog, and parts that are absent stay 0.
		while(st.hasMoreElements() && i < 3) {
			String s = st.nextToken();
			if(s.length() > 0) {
				try {
					newVer[i] = Integer.valueOf(s);
				} catch (NumberFormatException e) {
					return;
				}
			}
			i++;
		}
		
		
		//current version;
		String currVerName = "";
		int[] currVer = new int[3];
		
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currVerName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		if(currVerName.length() < 1)
			return;
		
		st = new StringTokenizer(currVerName,".");

		i = 0;
		while(st.hasMoreElements()) {
			String s = st.nextToken();
			if(s.length() > 0) {
				currVer[i] = Integer.valueOf(s);
			}
			i++;
		}
		
		boolean isUpdate = false;
		
		// Compares part by part from the left and stops at the first difference: new 1.3.0 against
		// current 1.2.9 ties on 1, then 3 > 2 means an update.
		for(i=0; i<3; i++) {
			if(newVer[i] > currVer[i]) {
				isUpdate = true;
				break;
			}
			else if(newVer[i] < currVer[i])
				break;
		}

		if(isUpdate) {
			createAppUpdateDialog(context, activity, newVerName);
		}
		
	}
	
	/**
	 * NEW_TASK is needed because the caller may pass a Context that is not an Activity.
	 */
	public static void goMarket(Context context) {
		String url = context.getPackageName();
		
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+url));
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	}
	
	/**
	 * Shows the version message above a web view that loads the update page with JavaScript and
	 * DOM storage on and no cache. The dialog is built on the activity, since an alert needs an
	 * activity window.
	 */
	public static void createAppUpdateDialog(final Context context, Activity activity, String newVer) {
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialogView = inflater.inflate(R.layout.dialog_update, null);
		
		TextView dialog_message_text = (TextView)dialogView.findViewById(R.id.dialog_message_text);
		WebView cpnWeb = (WebView)dialogView.findViewById(R.id.webview);

		dialog_message_text.setText("새로운 버전 "+newVer+" 이 있습니다.\n업데이트 받으시겠습니까?");
		
		cpnWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		cpnWeb.getSettings().setJavaScriptEnabled(true);
		cpnWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		cpnWeb.getSettings().setDomStorageEnabled(true);
		cpnWeb.getSettings().setDatabaseEnabled(true);
		cpnWeb.clearCache(true);
		cpnWeb.loadUrl("http://www.edu-app.example/app/event/hardstudy/UpdateContent.aspx");
		
		AlertDialog.Builder areAlertDialog = new AlertDialog.Builder(activity);
		

		// The positive slot holds the decline label and only closes the dialog; the negative slot
		// holds the accept label and opens the store.
		areAlertDialog.setPositiveButton("아니오", null);
		
		areAlertDialog.setNegativeButton("예", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				goMarket(context);
			}
		});
		areAlertDialog.setCancelable(true);
		
		areAlertDialog.setView(dialogView);
		
        AlertDialog alert = areAlertDialog.create();
        alert.show();
        
        // getButton gives buttons only after show(); BUTTON2 is the negative and BUTTON1 the
        // positive button, and both get black text.
        Button b1 = alert.getButton(AlertDialog.BUTTON2);
		if (b1 != null)	b1.setTextColor(Color.parseColor("#000000"));
		
        Button b2 = alert.getButton(AlertDialog.BUTTON1);
		if (b2 != null)	b2.setTextColor(Color.parseColor("#000000"));
	}
}
