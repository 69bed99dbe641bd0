/*
 * Stand-in for the Baidu location SDK's BDLocation (the SDK is not served): a location result.
 * The stand-in LocationClient only ever reports TypeCriteriaException (62, no fix) with no city.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final String city;

    public BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
