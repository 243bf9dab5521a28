package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's Address (not served): the address parts of a location
 * fix, a plain value.
 */
public final class Address {
    /**
     * Only three parts; the SDK's Address also has province, country and more.
     */
    public final String city;
    public final String district;
    public final String street;

    public Address(String city, String district, String street) {
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
