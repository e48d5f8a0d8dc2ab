/*
 * Declares the Room reads and writes for LearningTime rows, which LearningTimeDao_Impl carries
 * out.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LearningTimeDao {
    @Query("SELECT * FROM LearningTime")
    List<LearningTime> getAll();

    /**
     * Returns one row: the first when several share the date, null when none match.
     */
    @Query("SELECT * FROM LearningTime WHERE learning_date = :learning_date")
    LearningTime loadDay(String learning_date);


    @Insert
    public void insertAll(LearningTime... students);

    @Delete
    public void delete(LearningTime student);

    @Update
    public void update(LearningTime... students);

    @Query("DELETE FROM LearningTime")
    void deleteAll();
}
