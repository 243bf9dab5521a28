/*
 * Carries a single company name; setName stores its companyName argument in the name field.
 */
package com.example.boleme.model.request;

/**
 * 公司 名称
 */
public class CompanyRequest extends BaseRequest{
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String companyName) {
        this.name = companyName;
    }
}
