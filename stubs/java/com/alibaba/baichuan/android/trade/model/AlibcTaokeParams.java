// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), not served by Maven Central: records requests and reports failure.
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {
}
