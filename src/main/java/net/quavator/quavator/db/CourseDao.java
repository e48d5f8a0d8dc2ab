/*
 * Room DAO for the Course table. It offers basic writes plus read queries that filter by id, grade
 * type, name pattern or favorite status. Most queries sort by attend_start_date newest first,
 * compared as text.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CourseDao {

	@Insert
	void insertAll(Course... courses);

	@Delete
	void delete(Course course);

	@Update
	void update(Course... courses);

	@Query("DELETE FROM Course")
	void deleteAll();

	// Course 전체조회
	@Query("SELECT * FROM Course order by attend_start_date desc ")
	List<Course> getAll();

	/**
	 * If several rows share the id, the one with the latest start date is returned; no match gives
	 * null.
	 */
	@Query("select * from Course where course_id =:courseId order by attend_start_date desc")
	Course loadById(String courseId);

	@Query("select * from Course where course_grade_type=:couseType order by attend_start_date desc")
	List<Course> loadByGradeType(String couseType);

	/**
	 * search is used as a LIKE pattern exactly as given, so callers supply any % wildcards. Any
	 * non-null favorite value counts as a favorite and sorts first.
	 */
	@Query("SELECT * FROM Course WHERE course_name like :search order by case when favorite is null then 'N' else 'Y' end desc, course_name, attend_start_date desc")
	List<Course> searchCourseName(String search);

	/**
	 * Same favorite rule: any non-null value qualifies. Ties on start date are broken by course
	 * name.
	 */
	@Query("SELECT * FROM Course WHERE case when favorite is null then 'N' else 'Y' end='Y' order by attend_start_date desc, course_name ")
	List<Course> loadByFavorite();

	@Query("SELECT * FROM Course WHERE course_name like :search and case when favorite is null then 'N' else 'Y' end='Y' order by attend_start_date desc")
	List<Course> searchCourseNameFavorite(String search);

	/**
	 * Fixed filter on a name fragment, type code F09 and sale status other than B1 or B2, ordered
	 * by ordinal ascending.
	 */
	@Query("SELECT * FROM Course WHERE course_name like '%수포유%' and course_type_code='F09' and sale_status_code not in( 'B1', 'B2') order by ordinal")
	List<Course> sufoyoulist();

	@Query("select * from Course where cid=:Cid order by attend_start_date desc")
	Course getId(int Cid);

}//end of interface
