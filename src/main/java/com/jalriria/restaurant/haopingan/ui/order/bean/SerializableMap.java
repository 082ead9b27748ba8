/*
 * Wraps a string-keyed map in a Serializable holder so it can travel in an Intent; setMap stores a
 * private HashMap copy, so later changes to the caller's map do not reach it.
 */
package com.jalriria.restaurant.haopingan.ui.order.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries the order parameters to OrderPayActivity in an Intent.
 */
public class SerializableMap implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Declared as HashMap, which is Serializable, but every value must be serializable too or
     * writing the object fails.
     */
    private HashMap<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = new HashMap<>(map);
    }
}
