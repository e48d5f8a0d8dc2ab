/*
 * Declares Room database operations for PLAYER rows in the player table, including inserts,
 * updates, deletes and several lookups.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PlayerDao
{

    /**
     * When an inserted row conflicts with an existing one, the existing row is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(PLAYER... player);

    @Delete
    public void delete(PLAYER player);

    @Update
    public void update(PLAYER... player);

    @Query("DELETE FROM player")
    public void deleteAll();

    @Query("SELECT * FROM player")
    public List<PLAYER> getAll();

    @Query("select * from player where lessonstep_id =?")
    public List<PLAYER> loadById(String id, String course_id);

    @Query("select * from player where lessonid =?")
    public List<PLAYER> loadByCourseId(String course_id);

    @Query("select * from player where id =?")
    public PLAYER getId(int i);


    /**
     * Returns at most three rows that have a remote webwareurl, a webwareurl_local of 0 and a
     * model_key other than OFFLINE.
     */
    @Query("SELECT * FROM player WHERE webwareurl IS NOT NULL AND webwareurl_local =0 AND model_key != 'OFFLINE' limit 3")
    List<PLAYER> loadByOffline();

}
