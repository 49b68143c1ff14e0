/*
 * Receives the consent dialog's outcome: agree or reject.
 */
package com.td.rxzz.android;

public interface TermsofServiceListener {
    /**
     * 用户同意协议
     */
    void onAgree();

    /**
     * 用户取消协议
     */
    void onCancel();
}
