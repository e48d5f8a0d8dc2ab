/*
 * Plain bean for one photo attached on the writing screen: each setter stores its value as given
 * and each getter returns it, with no checks or defaults, so any field may be null.
 */
package net.quavator.quavator.model;

import java.io.File;

/**
 * 글쓰기 화면에 첨부한 사진 (임시 파일) 정보.
 */
public class ImageFileInfo {

    /**
     * Nothing links imageFile to imagePath or fileName, so callers that change one must update the
     * others themselves.
     */
    private File imageFile;
    private String tag;
    private String imagePath;
    private String imageId;
    private String fileName;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
