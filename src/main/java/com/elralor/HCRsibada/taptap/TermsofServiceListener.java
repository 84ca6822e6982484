package com.elralor.HCRsibada.taptap;

/**
 * 协议通知
 */
public interface TermsofServiceListener {

    /**
     * 同意
     */
    void onAgree();

    /**
     * 拒绝
     */
    void onCancel();

}
