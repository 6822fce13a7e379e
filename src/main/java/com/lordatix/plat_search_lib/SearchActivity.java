/*
 * Search screen with two states in one layout. Before a search it shows the pre-search fragment;
 * afterwards it hides that fragment and shows a pager of three result pages with a hand-built tab
 * bar. The search button, the keyboard search action and a launch keyword all end in
 * searchWithBean. That method rejects blank words, stores the bean and box text, saves the word
 * with a timestamp, and then either builds the result pages once or asks the existing pages to
 * reload.
 */
package com.lordatix.plat_search_lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.entity.SearchBean;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.plat_search_lib.presenter.SearchPrePresenter;
import com.lordatix.plat_search_lib.search.searchgroup.SearchResultGroupFragment;
import com.lordatix.plat_search_lib.search.searchuser.SearchUserFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import constants.BundleKeys;

/**
 * 搜索页（/search/goods）：顶部搜索框；搜索前显示 SearchPreFragment（历史、广告位、热搜），搜索后
 * 显示结果页签（商品、用户、采集群）。打开时 bundle（BundleKeys.KEY_BUNDLE）里带 "keyword" 的直接搜索。
 * 每次搜索的词记进本地历史（Goods_Search_History）。
 */
@Route(path = "/search/goods")
public class SearchActivity extends FragmentActivity {

    /**
     * Titles match pages by index, so their order must follow the order used in initResultPages.
     */
    private static final String[] TITLES = {"商品", "用户", "群组"};

    private SearchBean searchBean;
    private EditText editKeyword;
    private View preContainer;
    private View resultBase;
    private ViewPager resultPager;
    private LinearLayout tabBar;
    private SearchPreFragment preFragment;
    /**
     * Result pages in pager order; filled once by initResultPages and reused for every later
     * search.
     */
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_search);
        editKeyword = findViewById(R.id.search_edit_keyword);
        preContainer = findViewById(R.id.search_pre_container);
        resultBase = findViewById(R.id.search_result_base);
        resultPager = findViewById(R.id.search_result_pager);
        tabBar = findViewById(R.id.search_tab_bar);

        findViewById(R.id.search_img_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.search_tv_search).setOnClickListener(v -> searchTyped());
        editKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchTyped();
                return true;
            }
            return false;
        });

        // On recreation the fragment manager has already restored the pre-search fragment in its
        // container, so it is looked up first and created only when absent. commitNow attaches it
        // before onCreate continues.
        preFragment = (SearchPreFragment) getSupportFragmentManager().findFragmentById(R.id.search_pre_container);
        if (preFragment == null) {
            preFragment = SearchPreFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.search_pre_container, preFragment).commitNow();
        }

        Bundle bundle = getIntent().getBundleExtra(BundleKeys.KEY_BUNDLE);
        String keyword = bundle == null ? null : bundle.getString("keyword");
        // A missing or blank keyword leaves the page in its pre-search state without the
        // empty-input toast that searchWithBean would show.
        if (keyword != null && !keyword.trim().isEmpty()) {
            searchWithBean(new SearchBean(keyword, SearchBean.SEARCH_TYPE_WORDS, keyword));
        }
    }

    /**
     * The trimmed box text is used both as keyword and as display text; an empty box ends at the
     * toast in searchWithBean.
     */
    private void searchTyped() {
        String keyword = editKeyword.getText().toString().trim();
        searchWithBean(new SearchBean(keyword, SearchBean.SEARCH_TYPE_WORDS, keyword));
    }

    /** 搜索一个词：记进历史，显示结果页；结果页已在时按新词重新加载 */
    public void searchWithBean(SearchBean bean) {
        // A null bean, null words or whitespace-only words show a toast and change nothing, so no
        // blank entry reaches history.
        if (bean == null || bean.getKeyWords() == null || bean.getKeyWords().trim().isEmpty()) {
            ToastUtils.show(getString(R.string.search_input_empty));
            return;
        }
        showSearchBeanText(bean);
        // The timestamp is formatted when the history entry is saved, using the device's default
        // time zone.
        SearchPrePresenter.saveHistory(bean.getKeyWords(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        preContainer.setVisibility(View.GONE);
        resultBase.setVisibility(View.VISIBLE);
        // A null adapter marks the first search: pages and tabs are built here once, and later
        // searches reload the existing pages.
        if (resultPager.getAdapter() == null) {
            initResultPages();
        } else {
            for (Fragment page : pages) {
                if (page.getView() == null) continue;
                if (page instanceof SearchResultFragment) {
                    // the hint again: a pause cleared the page's own flag, so lazyLoad alone would not load
                    page.setUserVisibleHint(page.getUserVisibleHint());
                } else if (page instanceof SearchUserFragment) {
                    ((SearchUserFragment) page).setData();
                } else if (page instanceof SearchResultGroupFragment) {
                    ((SearchResultGroupFragment) page).setData();
                }
            }
        }
    }

    private void initResultPages() {
        pages.add(SearchResultFragment.newInstance());
        pages.add(new SearchUserFragment());
        pages.add(new SearchResultGroupFragment());
        // The adapter returns the same instances held in pages, so each result page is created
        // once.
        resultPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Keeping all three pages alive off screen lets a new search reach each page's view
        // through getView in searchWithBean.
        resultPager.setOffscreenPageLimit(pages.size());
        for (int i = 0; i < TITLES.length; i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> resultPager.setCurrentItem(position));
            // Zero width with weight 1 splits the bar evenly among the tabs.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        resultPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // ViewPager does not call onPageSelected for the initial page, so tab 0 is colored here.
        markTab(0);
    }

    private void markTab(int selected) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == selected ? Color.parseColor("#1962DB") : Color.parseColor("#17233D"));
        }
    }

    /** 只换搜索框里的词和当前的搜索（筛选弹窗改了关键词时） */
    public void showSearchBeanText(SearchBean bean) {
        // This is also the first step of searchWithBean, so after a search the box shows the word
        // that was searched.
        searchBean = bean;
        editKeyword.setText(bean.getKeyWords());
        editKeyword.setSelection(editKeyword.getText().length());
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /** 结果页上返回：回到搜索前页（历史刷新）；否则关闭 */
    @Override
    public void onBackPressed() {
        if (resultBase.getVisibility() == View.VISIBLE) {
            resultBase.setVisibility(View.GONE);
            preContainer.setVisibility(View.VISIBLE);
            // History is refreshed because searchWithBean saved a new entry while the pre-search
            // page was hidden.
            preFragment.refreshHistory();
        } else {
            super.onBackPressed();
        }
    }
}
