package com.nornedex.mediaedit.service.module;

import com.nornedex.mediaedit.bean.CertifyBean;

/**
 * A stored identity record: what was sent with certify, plus the review state. status 1 is under
 * review and 3 approved; statusString and remark are the server's words for it.
 */
public class CertifyInfo extends CertifyBean {
    private int status;
    private String statusString;
    private String remark;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
