package com.lordatix.basekit.entity;

import java.util.List;

/**
 * The user's authorizations on each platform (all-auth-list) and whether each platform's
 * authorizations and PIDs are in order (status "1").
 */
public class AllAuthBean {

    private List<TbAuthEntity> tb_list;
    private List<JdAuthEntity> jd_list;
    private List<PddAuthEntity1> pdd_list;
    private String tb_status;
    private String jd_status;
    private String pdd_status;

    public List<TbAuthEntity> getTb_list() {
        return tb_list;
    }

    public List<JdAuthEntity> getJd_list() {
        return jd_list;
    }

    public List<PddAuthEntity1> getPdd_list() {
        return pdd_list;
    }

    public String getTb_status() {
        return tb_status;
    }

    public String getJd_status() {
        return jd_status;
    }

    public String getPdd_status() {
        return pdd_status;
    }
}
