// Stand-in for AMap location SDK: location options (the project only declares one; the stand-in client needs none).
package com.amap.api.location;

public class AMapLocationClientOption {
}
