package com.lordatix.basekit.entity;

import java.util.List;

public class AllAuthBean {
    private List<TbAuthEntity> tb_list;
    private String tb_status;
    private List<JdAuthEntity> jd_list;
    private String jd_status;
    private List<PddAuthEntity1> pdd_list;
    private String pdd_status;

    public List<JdAuthEntity> getJd_list() {
        return jd_list;
    }

    public String getJd_status() {
        return jd_status;
    }

    public List<PddAuthEntity1> getPdd_list() {
        return pdd_list;
    }

    public String getPdd_status() {
        return pdd_status;
    }

    public List<TbAuthEntity> getTb_list() {
        return tb_list;
    }

    public String getTb_status() {
        return tb_status;
    }
}
