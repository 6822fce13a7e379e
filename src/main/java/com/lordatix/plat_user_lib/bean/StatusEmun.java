package com.lordatix.plat_user_lib.bean;

/**
 * Review state of a submission: passed, rejected, or still under review.
 */
public enum StatusEmun {

    VERIFY_SUCESS,//通过
    VERIFY_ERROR,//驳回
    VERIFY_WARING;//审核中
}
