package net.quavator.quavator.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ImageFile")
public class ImageFile {

	/**
	 * Zero marks an unsaved row; on insert Room treats it as unset and SQLite picks the key.
	 */
	@PrimaryKey(autoGenerate = true)
	public int imagefileid;

	@ColumnInfo(name = "learning_date")
	public String learningDate;

	@ColumnInfo(name = "file_name")
	public String fileName;

	@ColumnInfo(name = "type")
	public String type;

	@ColumnInfo(name = "certify_content")
	public String certifyContent;

	@ColumnInfo(name = "file_name_id")
	public String fileNameId;

	@ColumnInfo(name = "url")
	public String url;


	public ImageFile(String learningDate, String fileName, String type, String certifyContent, String fileNameId, String url) {
		this.learningDate = learningDate;
		this.fileName = fileName;
		this.type = type;
		this.certifyContent = certifyContent;
		this.fileNameId = fileNameId;
		this.url = url;
	}

	public int getImagefileid() {
		return imagefileid;
	}

	public void setImagefileid(int imagefileid) {
		this.imagefileid = imagefileid;
	}

	public String getLearningDate() {
		return learningDate;
	}

	public void setLearningDate(String learningDate) {
		this.learningDate = learningDate;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCertifyContent() {
		return certifyContent;
	}

	public void setCertifyContent(String certifyContent) {
		this.certifyContent = certifyContent;
	}

	public String getFileNameId() {
		return fileNameId;
	}

	public void setFileNameId(String fileNameId) {
		this.fileNameId = fileNameId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
