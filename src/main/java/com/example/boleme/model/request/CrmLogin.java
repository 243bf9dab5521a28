/*
 * Describes a login's place, IP address, device model and machine code as four private strings
 * with plain accessors, and extends no base class.
 */
package com.example.boleme.model.request;

public class CrmLogin {
    /**
     * 登录地点
     */
    private String loginAddress;
    /**
     *  登录IP
     */
    private String ip;
    /**
     *  登录(使用)机型
     */
    private String loginMechine;
    /**
     *  机器码
     */
    private String mechineCode;

    public String getLoginAddress() {
        return loginAddress;
    }

    /**
     * None of the setters check their input, so null or empty values pass through unchanged.
     */
    public void setLoginAddress(String loginAddress) {
        this.loginAddress = loginAddress;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Any string is accepted here; no format check is made on the IP.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLoginMechine() {
        return loginMechine;
    }

    public void setLoginMechine(String loginMechine) {
        this.loginMechine = loginMechine;
    }

    public String getMechineCode() {
        return mechineCode;
    }

    public void setMechineCode(String mechineCode) {
        this.mechineCode = mechineCode;
    }
}
