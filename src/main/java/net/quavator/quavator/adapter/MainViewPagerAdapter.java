package net.quavator.quavator.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.quavator.quavator.view.MainCoursefragment;
import net.quavator.quavator.view.MainFreeCoursefragment;
import net.quavator.quavator.view.MainIndexfragment;
import net.quavator.quavator.view.MainNoticefragment;
import net.quavator.quavator.view.MainQnAfragment;

/**
 * The five tabs of the main screen: 0 HOME, 1 강의듣기, 2 무료강좌, 3 Q&A, 4 알림.
 * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which MainActivity
 * uses to find the notice fragment. The tabs show icons, so pages have no titles.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 5;

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new MainCoursefragment();
            case 2:
                return new MainFreeCoursefragment();
            case 3:
                return new MainQnAfragment();
            case 4:
                return new MainNoticefragment();
            default:
                return new MainIndexfragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
