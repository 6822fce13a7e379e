package com.lordatix.plat_collector_lib.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * 采集群素材页的弹窗（素材页只留有它的字段）
 */
public class CollectorDialog extends DialogFragment {
}
