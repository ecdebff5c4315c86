package com.lorridor.network.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Body of a POST request: form fields in the order they were added.
 */
public class BaseReq {

    /**
     * LinkedHashMap keeps insertion order, so a key added a second time replaces its value but
     * keeps its first position.
     */
    private final Map<String, String> content = new LinkedHashMap<>();

    public void addContent(String key, String value) {
        content.put(key, value);
    }

    public Map<String, String> getContent() {
        return content;
    }
}
