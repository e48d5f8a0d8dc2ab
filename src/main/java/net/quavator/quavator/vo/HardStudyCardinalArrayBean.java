/*
 * Holds one row of study data as public String fields. It extends the HardStudyArrayBean set with
 * plural count fields, ALLTIME, EXAM_SCORE, PAGE and a lower-case lectureName.
 */
package net.quavator.quavator.vo;

import java.io.Serializable;

public class HardStudyCardinalArrayBean implements Serializable {

	public String ATTEND_HISTORY_ID;
	public String MEMBER_NO;
	public String LECTURE_ID;
	public String LECTURE_NAME;
	public String LAST_PLAY_SECTION;
	public String TOTAL_POINT;
	public String POINT1_COUNT;
	public String POINT2_COUNT;
	public String CREATE_DATE;
	public String POINT1_LOG_COUNT;
	public String POINT2_LOG_COUNT;
	public String POINT1_COUNTS;
	public String POINT2_COUNTS;
	public String POINT1_LOG_COUNTS;
	public String POINT2_LOG_COUNTS;
	public String PROGRESS_RATE;
	public String ALLTIME;
	public String EXAM_SCORE;

	public String MOBILE_URL;
	public String COURSE_NAME;
	public String PACKAGE_NAME;
	public String COURSE_ID;
	public String DAY;
	public String PACKAGE_TYPE;
	public String COURSE_TYPE;
	public String IMAGE_URL;
	public String PAGE;
	/**
	 * This is a separate field from LECTURE_NAME, so setting one leaves the other unchanged.
	 */
	public String lectureName;
	
    public HardStudyCardinalArrayBean() {
		super();
	}

}
