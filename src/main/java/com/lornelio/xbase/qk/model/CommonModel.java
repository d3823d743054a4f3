package com.lornelio.xbase.qk.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import app.network.TaskManager;
import app.request.ResponseCallback;
import request.RequestModel;

/**
 * One HTTP request: method, url, parameters (files apart), headers, body type and an optional tag
 * under which only the newest request is delivered.
 */
public class CommonModel implements RequestModel {
    public enum Method {GET, POST, PUT, DELETE}

    public enum ContentType {form, json}

    private Method method;
    private String url;
    /**
     * Defaults to a form body unless json is set.
     */
    private ContentType contentType = ContentType.form;
    private Object content;
    private String tag;
    private long waitTime;
    /**
     * Taken when the request is built, from a monotonic clock. It can only be compared with other
     * nanoTime values, not with wall time.
     */
    private final long requestTime = System.nanoTime();
    /**
     * These are LinkedHashMaps, so parameters and headers come out in the order they were put.
     */
    private final Map<String, Object> parameter_obj = new LinkedHashMap<>();
    private final Map<String, File> parameter_file = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** A File goes with the uploads; a null value is left out. */
    public void put(String key, Object value) {
        // A null value does not remove an earlier value under the same key. A File and a non-File
        // under one key end up in both maps.
        if (value instanceof File) parameter_file.put(key, (File) value);
        else if (value != null) parameter_obj.put(key, value);
    }

    @Override
    public void submit(ResponseCallback callback) {
        TaskManager.getInstance().execute(this, callback);
    }

    /** Tagged requests wait waitTime ms; a newer request with the same tag replaces this one. */
    public void setTag(String tag, long waitTime) {
        this.tag = tag;
        this.waitTime = waitTime;
    }

    public String getTag() {
        return tag;
    }

    public String getTagId() {
        return tag;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public boolean isLogUp() {
        return false;
    }

    /**
     * Returns the live map, so changes made through it reach this request.
     */
    public Map<String, Object> getParameter_obj() {
        return parameter_obj;
    }

    public Map<String, File> getParameter_file() {
        return parameter_file;
    }

    /**
     * Live map; a request hook can add headers here before sending.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }
}
