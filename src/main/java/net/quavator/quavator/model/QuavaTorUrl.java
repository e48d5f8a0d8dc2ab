/*
 * Collects the fixed server endpoint strings the app calls: web pages, service API scripts, push
 * registration, device registration and media hosts. Several constants are built by joining a base
 * constant with a path. Changing HOST_URL or SERVICE_API_URL therefore moves those derived URLs
 * together, while the fully literal URLs stay as they are.
 */
package net.quavator.quavator.model;

public class QuavaTorUrl {
	public static final String HOST_URL = "http://www.lecture.example";

	/**
	 * SERVER_URL and MAIN_URL hold the same string, but each is a separate literal, so changing
	 * one does not change the other.
	 */
	public static final String SERVER_URL = "http://www.lecture.example/App";

	public static final String MAIN_URL_NEW = "http://www.lecture.example/App/v2.aspx";

	public static final String MAIN_URL = "http://www.lecture.example/App";

	public static final String APP_VERSION_CHECK = "http://www.lecture.example/service/app/version.php";

	public static final String LOGIN_URL = "http://www.lecture.example/Common/LoginAjax.aspx";

	public static final String MENU_LIST = "http://www.lecture.example/App/menu.aspx";

	public static final String TEST_LIST = "http://dev.lecture.example/starplayer_new/listview_test.html";

	/**
	 * Ends with an empty APP_UUID parameter, so callers append the UUID value directly to this
	 * string.
	 */
	public static final String BROWSER_URL = "http://www.lecture.example/App?SSO=true&APP_UUID=";

	public static final String FREECOURSE_URL = "http://www.lecture.example/App/FreeLecture/FreeCourseList.aspx?FREECOURSE_CATEGORY_CODE=BF01";

	public static final String LECTURE_URL = "http://www.lecture.example/App/MyClassRoom/AttendCourse/AttendCourseList.aspx";

	public static final String PLAYTIME_URL = "http://www.lecture.example/App/MyClassRoom/AttendCourse/AttendProgress.aspx";

	public static final String RANK_URL = "http://www.lecture.example/App/MyClassRoom/Rank/Rank.aspx";

	public static final String QNA_URL = "http://www.lecture.example/App/Qna/General/GeneralQnaList.aspx";

	public static final String STUDYQNA_URL = "http://www.lecture.example/App/Qna/Study/StudyQnaWrite.aspx";

	public static final String MYQNA_URL = "http://www.lecture.example/App/MyClassRoom/MyQnA/MyQnAList.aspx?attendView=true";

	public static final String MYPOINT_URL = "http://www.lecture.example/App/MyClassRoom/MyPoint/MyPoint.aspx";

	public static final String NOTICE_URL = "http://www.lecture.example/App/Push/PushEventList.aspx";

	public static final String HARDSTUDY_POINT = "http://www.lecture.example/App/Event/HardStudy/SavePoint.aspx";

	/**
	 * Holds the same address as LECTURE_URL, kept as a separate constant.
	 */
	public static final String DOWNLOAD_URL = "http://www.lecture.example/App/MyClassRoom/AttendCourse/AttendCourseList.aspx";

	public static final String JOIN_URL = "http://www.lecture.example/Mobile/Member/MemberJoinStep00.aspx";
	public static final String NOTICE_LIST_URL = "http://www.lecture.example/Mobile/Community/InqueryNoticeList.aspx?app=1";
	public static final String POLICY_URL = "http://www.lecture.example/Member/PersonalInformationPolicy.aspx";
	public static final String FIND_URL = "http://www.lecture.example/Mobile/Common/Login.aspx";
	/**
	 * Ends with "type=", so a caller appends the type value to form the full request.
	 */
	public static final String POST_SELECT_URL = "http://www.lecture.example/App/post/select?type=";

	// 서비스 API
	public static final String SERVICE_API_URL = "http://www.lecture.example/service/app/Lecture/api";
	/**
	 * Each service endpoint here is fixed at compile time as SERVICE_API_URL plus a script name;
	 * for example, DB_DATA becomes the API base followed by /myclassroom.php.
	 */
	public static final String DB_DATA = SERVICE_API_URL + "/myclassroom.php";
	public static final String DB_COACH_DATA = SERVICE_API_URL + "/hardstudy.php";
	/**
	 * Built from HOST_URL rather than SERVICE_API_URL, so it follows the main host and uses a
	 * lowercase /app path.
	 */
	public static final String UPDATE_URL = HOST_URL + "/app/event/hardstudy/UpdateContent.aspx";
	public static final String LOGIN_URL_SERVICE = SERVICE_API_URL + "/login.php";
	public static final String QNA_URL_SERVICE = SERVICE_API_URL + "/qna.php";
	public static final String PROMOTION_DATA = SERVICE_API_URL + "/banner.php";
	public static final String PLAYTIME_URL_SERVICE = SERVICE_API_URL + "/lecture.php";

	public static final String IMAGEFILE_DOWNLOAD = SERVICE_API_URL + "/download.php";
	public static final String FILE_UPLOAD_CERTIFY = SERVICE_API_URL + "/userpic_upload.php";
	public static final String DBFILE_UPLOAD = SERVICE_API_URL + "/dbupload.php";

	// Push
	public static String PROJECT_ID = "YOUR_PROJECT_ID";
	/**
	 * Built from HOST_URL, so it follows any change to the main host.
	 */
	public static final String PUSH_DEVICE_REGIST = HOST_URL + "/App/push/registration.aspx";
	// 기기 번호 체크
	public static final String DEVICE_ID_CHECK = "http://m.lecture.example/device/selectDeviceApp.asp";

	// 파일 업로드
	public static final String FILE_UPLOAD = "http://www.lecture.example/App/file/PopFileUp.aspx?fName=RThmnlFileInfo&policy=UploadPackageFile";

	/**
	 * The player and device-registration endpoints use a separate mobile host instead of HOST_URL,
	 * so changing HOST_URL leaves them unchanged.
	 */
	public static final String PLAYER_URL = "http://m.lecture.example";
	/**
	 * MOVIE_URL is the MOVIE_URL_MATHBANK host plus /mobile, but both are literals and must be
	 * edited together.
	 */
	public static final String MOVIE_URL = "http://drm.cdn.example/mobile";

	public static final String MOVIE_URL_MATHBANK = "http://drm.cdn.example";

	public static final String PLAYER_DEVICE_REGIST = "http://m.lecture.example/device/loginDeviceApp.asp";
	public static final String PLAYER_DEVICE_UNREGIST = "http://m.lecture.example/device/cancelDeviceApp.asp";
}
