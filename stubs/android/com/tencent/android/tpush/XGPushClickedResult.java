package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's notification click result (a push service; not served).
 */
public class XGPushClickedResult {
}
