// Stand-in for Huawei HMS Core's com.huawei.hms.common.ApiException (not on Maven Central).
package com.huawei.hms.common

class ApiException(val statusCode: Int) : Exception("HMS status $statusCode")
