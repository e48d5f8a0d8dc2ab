/*
 * Declares the storage operations for CoachComment records; CoachCommentDao_Impl runs each against
 * SQLite, and the single-row loads return null when nothing matches.
 */
package net.quavator.quavator.db;

import java.util.List;

public interface CoachCommentDao {
    void insertAll(CoachComment... users);

    void delete(CoachComment user);

    void update(CoachComment... users);

    void deleteAll();

    List<CoachComment> getAll();

    CoachComment loadbyCommentId(String commentid);

    CoachComment loadbyStudyDate(String studyDate);

    List<CoachComment> getMonthList(String startdate, String enddate, String stamptype);
}
