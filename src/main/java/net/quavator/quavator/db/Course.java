/*
 * Room entity for the Course table that can be built either from plain values or from a JSON
 * object, with a getter and setter for each column. The JSON constructor copies most text fields
 * and parses ordinal. getCourseGradeType(Application) lets one particular course report a grade
 * read from the app's stored preferences instead of its own column.
 */
package net.quavator.quavator.db;

import android.util.Log;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import net.quavator.quavator.util.Application;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "Course")
public class Course {

	@PrimaryKey(autoGenerate = true)
	public int cid;

	@ColumnInfo(name = "course_id")
	public String courseId;

	@ColumnInfo(name = "course_name")
	public String courseName;

	@ColumnInfo(name = "progress_rate")
	public String progressRate;


	@ColumnInfo(name = "favorite")
	public String favorite;


	@ColumnInfo(name = "attend_start_date")
	public String attendStartDate;


	@ColumnInfo(name = "attend_end_date")
	public String attendEndDate;


	@ColumnInfo(name = "course_type_code")
	public String courseTypeCode;

	@ColumnInfo(name = "course_grade_type")
	public String courseGradeType;


	@ColumnInfo(name = "sale_status_code")
	public String saleStatusCode;

	/**
	 * Sort position used by queries that order by ordinal; it is a plain int, so it is 0 when
	 * never set.
	 */
	@ColumnInfo(name = "ordinal")
	public int ordinal;


	public Course(String courseId, String courseName, String progressRate,
	              String favorite, String attendStartDate, String attendEndDate,
	              String courseTypeCode, String courseGradeType, String saleStatusCode,
	              int ordinal) {
		this.courseId = courseId;
		this.courseName = courseName;
		this.progressRate = progressRate;
		this.favorite = favorite;
		this.attendStartDate = attendStartDate;
		this.attendEndDate = attendEndDate;
		this.courseTypeCode = courseTypeCode;
		this.courseGradeType = courseGradeType;
		this.saleStatusCode = saleStatusCode;
		this.ordinal = ordinal;
	}

	/**
	 * Fields are read in order with getString, which throws JSONException on a missing key. The
	 * exception is caught below, so fields assigned before the failing key stay set and later ones
	 * keep their defaults.
	 */
	public Course(JSONObject jObject) {
		try {
			this.courseId = jObject.getString("course_id");
			this.courseName = jObject.getString("course_name");

			this.progressRate = jObject.getString("progress_rate");
			this.attendStartDate = jObject.getString("attend_start_date");
			this.attendEndDate = jObject.getString("attend_end_date");
			this.courseTypeCode = jObject.getString("course_type_code");

			this.saleStatusCode = jObject.getString("sale_status_code");

			// A missing ordinal key defaults to "10000", which sorts after any smaller ordinal.
			// For example, "3" gives 3 and an absent key gives 10000. An empty string leaves 0,
			// and "x" throws NumberFormatException, which is caught below and also leaves 0.
			String orgComparator = "10000";

			String comparator = jObject.optString("ordinal", orgComparator);

			if (comparator != null && !"".equals(comparator)) {
				ordinal = Integer.parseInt(comparator);
			}

		} catch (JSONException | NumberFormatException e) {
			Log.e("m-Log", "Course Exception : " + e.getMessage());
			e.printStackTrace();
		}
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getProgressRate() {
		return progressRate;
	}

	public void setProgressRate(String progressRate) {
		this.progressRate = progressRate;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public String getAttendStartDate() {
		return attendStartDate;
	}

	public void setAttendStartDate(String attendStartDate) {
		this.attendStartDate = attendStartDate;
	}

	public String getAttendEndDate() {
		return attendEndDate;
	}

	public void setAttendEndDate(String attendEndDate) {
		this.attendEndDate = attendEndDate;
	}

	public String getCourseTypeCode() {
		return courseTypeCode;
	}

	public void setCourseTypeCode(String courseTypeCode) {
		this.courseTypeCode = courseTypeCode;
	}

	public String getCourseGradeType() {
		return courseGradeType;
	}

	/**
	 * The preference lookup uses an empty string as its default, so an unset memberGrade yields
	 * "". Any exception, such as a null application or pref, falls back to the courseGradeType
	 * column value.
	 */
	public String getCourseGradeType(Application application) {
		try {

			// This course takes its grade from the member's stored grade
			if("L20180710174957373".equals(courseId)) {
				return application.pref.getValue("memberGrade","");
			}

			return courseGradeType;
		} catch (Exception e) {
			return courseGradeType;
		}

	}

	public void setCourseGradeType(String courseGradeType) {
		this.courseGradeType = courseGradeType;
	}

	public String getSaleStatusCode() {
		return saleStatusCode;
	}

	public void setSaleStatusCode(String saleStatusCode) {
		this.saleStatusCode = saleStatusCode;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

}//end of class
