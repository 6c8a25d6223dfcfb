// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves: a type that its
// listener methods carry.
package com.bokecc.sdk.mobile.live.pojo;

public class QualityInfo {
}
