package com.base.util;

import java.util.HashMap;
import java.util.Map;

public class HttpParamUtil {

    /**
     * A new, empty parameter map for one request, typed as its caller needs.
     */
    public static <V> Map<String, V> getParamDeftMap() {
        return new HashMap<>();
    }
}
