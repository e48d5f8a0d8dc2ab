/*
 * Declares the storage operations for CoachLecture records, with the same shape as CoachCommentDao
 * but looking up a single lecture by lecture id or by study date.
 */
package net.quavator.quavator.db;

import java.util.List;

public interface CoachLectureDao {
    void insertAll(CoachLecture... users);

    void delete(CoachLecture user);

    void update(CoachLecture... users);

    void deleteAll();

    List<CoachLecture> getAll();

    CoachLecture loadbyLectureId(String lectureid);

    CoachLecture loadbyStudyDate(String studyDate);
}
