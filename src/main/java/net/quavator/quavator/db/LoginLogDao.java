/*
 * Declares the Room operations on the LoginLog table, which LoginLogDao_Impl carries out.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LoginLogDao {

    @Insert
    void insertAll(LoginLog... Loginloges);

    @Delete
    void delete(LoginLog Loginloges);

    @Update
    void update(LoginLog... Loginloges);

    @Query("DELETE FROM LoginLog")
    void deleteAll();

    @Query("SELECT * FROM LoginLog")
    List<LoginLog> getAll();

    /**
     * Sorts by highest loginlogid first, so this returns the row with the largest key, or null
     * when the table is empty.
     */
    @Query("select * FROM LoginLog order by loginlogid desc limit 1")
    LoginLog lastLoginLog();
}
