/*
 * Hosts a single GoodsStockResultFragment in goods_index_content, built from the goods categories.
 * The categories come from GoodsCacheManager when it holds any, and otherwise from getAllCategory.
 * A failed request still shows the child fragment, with an empty list. The request is disposed
 * together with the view, and getSearchBean hands out the one empty-word search.
 */
package com.lordatix.plat_goods_lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.SearchBean;
import com.lordatix.basekit.utinity.GoodsCacheManager;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 商品库页（商品库首页与首页的商品库栏目）：取到商品分类（先用缓存）后放入按分类浏览的
 * GoodsStockResultFragment；商品库不按关键词搜，getSearchBean 为空词。
 */
public class IndexGoodsFragment extends Fragment {

    /**
     * Empty keyword with SEARCH_TYPE_WORDS; one instance lives as long as the fragment and is
     * returned as it is by getSearchBean.
     */
    private final SearchBean searchBean = new SearchBean("", SearchBean.SEARCH_TYPE_WORDS, "");
    private Disposable categoryRequest;

    /** containGoodsTab: whether the page is shown as a goods tab of another screen */
    public static IndexGoodsFragment newInstance(boolean containGoodsTab) {
        Bundle args = new Bundle();
        // containGoodsTab is only stored in the arguments here.
        args.putBoolean("containGoodsTab", containGoodsTab);
        IndexGoodsFragment fragment = new IndexGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goods_fragment_index, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager restores the child fragment, so it is not added again
        // and no request is made.
        if (getChildFragmentManager().findFragmentById(R.id.goods_index_content) != null) {
            return;
        }
        List<GoodsCategoryBean> cached = GoodsCacheManager.getInstance().getCategories();
        if (cached != null && !cached.isEmpty()) {
            // Copied into a new ArrayList, so the child fragment gets its own list rather than the
            // cache's.
            showCategories(new ArrayList<>(cached));
            return;
        }
        categoryRequest = ApiController.INSTANCE.getService().getAllCategory()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .subscribe(this::showCategories, e -> showCategories(new ArrayList<>()));
    }

    private void showCategories(ArrayList<GoodsCategoryBean> categories) {
        // A result that arrives after the view was destroyed is dropped.
        if (getView() == null) return;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.goods_index_content, GoodsStockResultFragment.newInstance(categories))
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Stops a pending category request, so its callback does not run for a destroyed view.
        if (categoryRequest != null) categoryRequest.dispose();
        super.onDestroyView();
    }
}
