// Stand-in for AMap location SDK: a fix taken from android.location; the address is the plain "lat,lng" text (no geocoding).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;

    public AMapLocation(Location location) {
        super(location);
    }

    /** A failed fix (no known location or no permission). */
    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    /** 0 when the fix is valid. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return errorCode == 0 ? getLatitude() + "," + getLongitude() : "";
    }
}
