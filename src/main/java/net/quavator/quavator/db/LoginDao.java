/*
 * Declares Room access to the Login table; the queries name it login in lower case, which SQLite
 * resolves to the same table.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LoginDao {
    @Query("SELECT * FROM login")
    List<Login> getAll();

    /**
     * today is used as a LIKE pattern, so any % wildcard comes from the caller; Room returns the
     * first match, or null when none.
     */
    @Query("SELECT * FROM login WHERE create_date LIKE :today")
    public Login getloginDay(String today);


    @Insert
    void insertAll(Login... logins);

    @Delete
    void delete(Login login);

    @Query("DELETE FROM login")
    void deleteAll();

    @Update
    void update(Login... logins);
}
