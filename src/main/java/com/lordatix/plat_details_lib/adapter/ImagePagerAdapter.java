/*
 * Feeds a pager with one new detail fragment per resource, built from the resource's URL and its
 * position.
 */
package com.lordatix.plat_details_lib.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.plat_details_lib.activity.ImageDetailFragment;

import java.util.List;

/**
 * The media browser's pages (ImageBroserActivity): one ImageDetailFragment an item, showing its
 * picture (a video's cover picture).
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private final List<LocalGoodsResourceBean> list;

    public ImagePagerAdapter(FragmentManager fm, List<LocalGoodsResourceBean> list) {
        // Only the visible page is resumed. The state adapter keeps the saved state of fragments
        // that are dropped off screen.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(list.get(position).getUrl(), position, position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is not reached.
        return list == null ? 0 : list.size();
    }
}
