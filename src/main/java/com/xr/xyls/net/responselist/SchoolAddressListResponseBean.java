/*
 * Mutable holder for another sign-in location with the same five members as
 * RoomSignListResponseBean: a BlueToothResponseBean list and longitude, latitude, distance and
 * address kept as unparsed Strings, so numeric use needs explicit conversion by callers.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.BlueToothResponseBean;

import java.util.List;

/**
 * 校内签到点
 */
public class SchoolAddressListResponseBean {
    /**
     * Stored by reference and null until set, so the caller's later edits to the list show through
     * the getter.
     */
    private List<BlueToothResponseBean> bluetoothlist;
    private String longitude;
    private String latitude;
    private String distance;
    private String address;

    public List<BlueToothResponseBean> getBluetoothlist() {
        return bluetoothlist;
    }

    public void setBluetoothlist(List<BlueToothResponseBean> bluetoothlist) {
        this.bluetoothlist = bluetoothlist;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
