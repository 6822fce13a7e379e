/*
 * Reuses the parent's frame with its own title and a fragment built only from the plain intent
 * extra collection_group_id, not from the KEY_BUNDLE the parent reads. The gid, head image and
 * material group are empty strings and the group is a new CollectGroup. The final argument is
 * false, where the parent passes true.
 */
package com.lordatix.plat_collector_lib.page.materical_circle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.plat_collector_lib.page.CollectorGroupGoodsMetrialActivity;
import com.lordatix.plat_collector_lib.page.FlowPushMetrialFragment;

/**
 * 群主的素材圈（/collect/group/user/materical）：群主 user_id 在采集群 collection_group_id 里发的素材，
 * 素材页（FlowPushMetrialFragment）的消息模式
 */
@Route(path = "/collect/group/user/materical")
public class UserMatericalCircleActivity extends CollectorGroupGoodsMetrialActivity {

    @Override
    protected String title() {
        return "TA的素材圈";
    }

    @Override
    protected Fragment content() {
        return FlowPushMetrialFragment.newInstance(getIntent().getStringExtra("collection_group_id"), "", "", "",
                new FocusListBean.CollectGroup(), false);
    }
}
