/*
 * Room DAO for ImageFile rows. It provides inserts, updates and deletes, plus lookups by learning
 * date combined with content or file name, or by file name id.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ImageFileDao {

	@Insert
	void insertAll(ImageFile... imageFiles);

	@Delete
	void delete(ImageFile ImageFile);

	@Update
	void update(ImageFile... imageFiles);

	@Query("delete from ImageFile")
	void deleteAll();

	@Query("select * from ImageFile where learning_date= :learningDate")
	List<ImageFile> loadByDateList(String learningDate);

	/**
	 * Returns one row or null. If several rows match, only one is returned, and no order decides
	 * which.
	 */
	@Query("select * from ImageFile where learning_date =:learningDate and certify_content=:certifyContent")
	ImageFile loadByDateAndContent(String learningDate, String certifyContent);

	@Query("select * from ImageFile")
	List<ImageFile> getAll();

	@Query("select * from ImageFile where learning_date= :learningDate and file_name= :fileName")
	ImageFile loadByDateAndFileName(String learningDate, String fileName);

	@Query("select * from ImageFile where file_name_id= :fileNameId")
	ImageFile loadByFileNameId(String fileNameId);
}
