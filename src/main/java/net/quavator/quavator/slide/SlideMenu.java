/*
 * Parcelable holder for one slide menu group: a title, a URL and a list of child strings.
 * writeToParcel writes a null child list as an empty one. As a result, after a trip through an
 * Intent, getChild returns an empty list, not null.
 */
package net.quavator.quavator.slide;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 슬라이드 메뉴 한 그룹. child 항목은 "title,url" 문자열이다.
 * SplashActivity 에서 Intent extra "slideMenu" 로 MainActivity/LoginActivity 에 넘긴다.
 */
public class SlideMenu implements Parcelable {

    private String title;
    private String url;
    private List<String> child;

    public SlideMenu(String title, String url, List<String> child) {
        this.title = title;
        this.url = url;
        this.child = child;
    }

    /**
     * Reads must follow the exact order writeToParcel writes (title, url, child). A new field has
     * to be added to both methods in the same position.
     */
    protected SlideMenu(Parcel in) {
        title = in.readString();
        url = in.readString();
        child = in.createStringArrayList();
    }

    public static final Creator<SlideMenu> CREATOR = new Creator<SlideMenu>() {
        @Override
        public SlideMenu createFromParcel(Parcel in) {
            return new SlideMenu(in);
        }

        @Override
        public SlideMenu[] newArray(int size) {
            return new SlideMenu[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getChild() {
        return child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeStringList(child == null ? new ArrayList<String>() : child);
    }
}
