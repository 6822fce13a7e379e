package com.lordatix.uikit.addview;

/**
 * 添加图片控件里的一张图
 */
public class PicItem {
}
