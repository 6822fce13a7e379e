/*
 * Main screen with a bottom tab bar, one tab per entry of home_tab_titles. A tab's page is created
 * the first time the tab is selected, stored in fragments, and afterwards only shown or hidden
 * inside the one content container. Home and rank pages are built here, while tools, data and mine
 * pages come from services looked up in RouterRegister and may be missing. On start with a login,
 * and on each event with code 30000, readUserSettings refreshes the API client and, while logged
 * in, calls fetchKouLinData.
 */
package com.lordatix.plat_home_lib.index.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.mvp.BasePresenter;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.manager.TbAuthManager;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.base.BaseHomeMvpActivity;
import com.lordatix.plat_home_lib.index.fragment.IndexHomeNewFrag;
import com.lordatix.plat_home_lib.index.rank.IndexRankFragment;
import com.lordatix.plat_home_lib.manager.KouLinDataManager;
import com.lordatix.routerkit.component.IDataService;
import com.lordatix.routerkit.component.IToolsService;
import com.lordatix.routerkit.component.IUserService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.floatview.IndexFloatView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 主页：底部标签栏，每个标签一个页面；其他模块的页面通过 RouterRegister 中注册的服务取得
 */
@Route(path = "/home/index")
public class IndexActivity extends BaseHomeMvpActivity<BasePresenter> {

    /**
     * Positions as the tab bar's select callback reports them; TAB_MINE + 1 also sizes the
     * fragments array.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_RANK = 1;
    private static final int TAB_TOOLS = 2;
    private static final int TAB_DATA = 3;
    private static final int TAB_MINE = 4;

    CommonTabLayout tabLayout;
    IndexFloatView index_float_view;
    AppCompatImageView img_auth_hint;

    /**
     * One slot per tab, filled on first selection; a slot stays null when the module's service is
     * not registered, so each later selection of that tab tries to create it again.
     */
    private final Fragment[] fragments = new Fragment[TAB_MINE + 1];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_index;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        String[] titles = getResources().getStringArray(R.array.home_tab_titles);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            // Reselecting does nothing; showTab would also return at once for the current tab.
            @Override
            public void onTabReselect(int position) {
            }
        });
        showTab(TAB_HOME);
        // the main screen's form of the auth hint (any platform's expiry, once a day per phone)
        if (UserManager.getInstance().isLogin()) {
            TbAuthManager.INSTANCE.getAppAuthHintInfo(getSupportFragmentManager(), this, true);
            readUserSettings();
        }
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }

    /** 30000: logged in or out during the session. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean bus) {
        // Null events and other codes are ignored; the settings are re-read on logout as well,
        // while checkTaobaoAuth runs only for a logged-in user.
        if (bus != null && bus.getCode() == 30000) {
            readUserSettings();
            if (UserManager.getInstance().isLogin()) {
                checkTaobaoAuth();
            }
        }
    }

    /**
     * The user's settings that promotion and the auth pages read: the high-commission plan's and
     * the pass-phrase template (tkl-config), and the share-token words (tkl-words). Logged out, the
     * plan's settings are dropped.
     */
    private void readUserSettings() {
        // The client is refreshed on every call, logged in or not; the data fetch that follows
        // happens only with a login and passes no callback.
        ApiClientHolder.getInstance().refresh();
        if (UserManager.getInstance().isLogin()) {
            KouLinDataManager.getInstance().fetchKouLinData(getApplicationContext(), null);
        }
    }

    /**
     * Shows the page of a tab, creating it on first selection. A tab whose module is not
     * registered has no page and shows an empty content area.
     */
    private void showTab(int position) {
        if (position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the previous page is hidden, never removed, so each page keeps its state while
        // another tab is shown.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[position] == null) {
            fragments[position] = createTabFragment(position);
            // A null page adds nothing, leaving the container empty for this tab, yet currentTab
            // still moves to it.
            if (fragments[position] != null) {
                transaction.add(R.id.fl_index_content, fragments[position]);
            }
        } else {
            transaction.show(fragments[position]);
        }
        // Allowing state loss lets the switch commit even after the activity saved its state, at
        // the risk that this switch is not restored.
        transaction.commitAllowingStateLoss();
        currentTab = position;
        // Moves the tab bar too, so a switch started from code, such as the initial home tab,
        // shows as selected.
        tabLayout.setCurrentTab(position);
    }

    /**
     * Services are found by the simple name of their interface; an unregistered one yields a null
     * page instead of an exception.
     */
    private Fragment createTabFragment(int position) {
        RouterRegister register = RouterRegister.getInstance();
        switch (position) {
            case TAB_HOME:
                return new IndexHomeNewFrag();
            case TAB_RANK:
                return new IndexRankFragment();
            case TAB_TOOLS: {
                Object service = register.getService(IToolsService.class.getSimpleName());
                return service == null ? null : ((IToolsService) service).getToolsHomeFragment();
            }
            case TAB_DATA: {
                Object service = register.getService(IDataService.class.getSimpleName());
                return service == null ? null : ((IDataService) service).getDataDashFragment();
            }
            case TAB_MINE: {
                Object service = register.getService(IUserService.class.getSimpleName());
                return service == null ? null : ((IUserService) service).getMineFragment();
            }
            default:
                return null;
        }
    }

    private static class TabEntity implements CustomTabEntity {
        private final String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return R.drawable.home_tab_selected;
        }

        @Override
        public int getTabUnselectedIcon() {
            return R.drawable.home_tab_normal;
        }
    }
}
