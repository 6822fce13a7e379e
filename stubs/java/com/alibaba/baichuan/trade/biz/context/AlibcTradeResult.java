// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), not served by Maven Central: records the links it is asked to open (see AlibcTrade).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
