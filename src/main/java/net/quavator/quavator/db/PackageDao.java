/*
 * Declares the Room operations on the Package table, including lookups by date range and by
 * product id.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PackageDao {

    @Insert
    void insertAll(Package... Packages);

    @Delete
    void delete(Package Package);

    @Update
    void update(Package... Packages);

    @Query("DELETE FROM Package")
    void deleteAll();

    @Query("SELECT * FROM Package")
    List<Package> getAll();

    /**
     * Dates are compared as text, inclusive at both ends, so now and the stored dates must share a
     * format whose text order matches time order.
     */
    @Query("SELECT * FROM Package where attendStartDate <= :now and attendEndDate >= :now order by name desc")
    List<Package> getCurrentPackageAll(String now);

    @Query("SELECT * FROM Package where productId = :productId")
    Package loadbyProductId(String productId);
}
