/*
 * Holds mutable public static fields that act as app-wide shared state for the current lecture,
 * course, download queue and player. Any class can read or overwrite them, and the values last
 * only as long as the process.
 */
package net.quavator.quavator.model;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class Constants {
    public static String mNcgFileURL = "";
    /**
     * Holds pending download entries in insertion order as a queue of raw-typed Map objects.
     */
    public static Queue<Map> downloadList = new LinkedList<>();
    public static String Lecture_id = "";
    public static String Course_id = "";
    public static String Attend_History_id = "";
    public static String Download_content = "";
    public static String Download_Lecture_Id = "";
    public static String Download_Course_Id = "";
    public static int LAST_PLAY_SECTION = 0;
    public static ArrayList<Integer> LAST_PLAY_SECTION_ARRAY = new ArrayList<>();
    public static ArrayList<String> Lecture_id_ARRAY = new ArrayList<>();
    public static ArrayList<String> mNcgFilePath_ARRAY = new ArrayList<>();
    // 플레이어 관련 변수

    public static String Player_Webview_Url = "";                   // 웹뷰 -> 플레이어 ( call )
    public static int Playing_INDEX = 0;
    public static boolean isPlayerClose = false;        // 플레이어 닫혔는지 체크
    public static boolean isDownload = false;
    public static boolean isWebPlayerCall = false;
    public static boolean isStreaming = false;          // 스트리밍인지 다운로드 재생인지
    public static boolean isFreeLecture = false;
    public static boolean isSdCardSave = false;         // 외장카드 다운로드 사용

    public static String dateCompareValue = "N";

    /**
     * Stays null until some caller assigns a timer, so readers must null-check it before use.
     */
    public static CountDownTimer countDownTimer;
    public static boolean isQnaAnswer = false;
}
