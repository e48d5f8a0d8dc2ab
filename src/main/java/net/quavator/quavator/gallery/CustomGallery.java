package net.quavator.quavator.gallery;

/**
 * One image found on the sdcard, with its selection state in the gallery
 */
public class CustomGallery {
    /**
     * Image path on the sdcard
     */
    public String sdcardPath;
    /**
     * Select or Unselect
     */
    public boolean isSeleted = false;
}
