/*
 * Collects form parameters and writes them as a request body whose format depends on whether any
 * file was added; getBodyContentType and getBody always make the same choice. Text-only params
 * become one encoded query string. With files, each text value and then each file becomes its own
 * part between boundary lines. The boundary is fixed for the life of the instance, so the content
 * type and the body of one object always name the same boundary.
 */
package com.android.volley.plus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters: text values and files. Text only is sent as a UTF-8 url-encoded form;
 * once a file is put the body becomes multipart/form-data. A null value is ignored.
 */
public class RequestParams {

    private static final String ENCODING = "UTF-8";

    /**
     * LinkedHashMap keeps insertion order, so parameters appear in the body in the order they were
     * put. Putting an existing key again replaces its value in its original position.
     */
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private final String boundary = "----wxoffice" + System.currentTimeMillis();

    public RequestParams() {
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    public String getBodyContentType() {
        if (fileParams.isEmpty()) {
            return "application/x-www-form-urlencoded; charset=" + ENCODING;
        }
        return "multipart/form-data; boundary=" + boundary;
    }

    public byte[] getBody() throws IOException {
        if (fileParams.isEmpty()) {
            return toString().getBytes(ENCODING);
        }
        // Multipart layout: all text parts come first, then all file parts. Each part is opened by
        // "--" plus the boundary, and the body is closed by "--" boundary "--".
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            write(out, "--" + boundary + "\r\n");
            write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
            write(out, "Content-Type: text/plain; charset=" + ENCODING + "\r\n\r\n");
            write(out, entry.getValue() + "\r\n");
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            write(out, "--" + boundary + "\r\n");
            write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                    + entry.getValue().getName() + "\"\r\n");
            write(out, "Content-Type: application/octet-stream\r\n\r\n");
            // The whole file is copied into memory in 8 KB chunks. A missing or unreadable file
            // throws IOException out of getBody, and the stream is closed either way.
            InputStream in = new FileInputStream(entry.getValue());
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(ENCODING));
    }

    /**
     * The text params as "k=v&amp;k2=v2", url-encoded (GET query string and logging).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // URLEncoder uses form encoding: put("q", "a b") then put("n", "1") gives
                // "q=a+b&n=1".
                sb.append(URLEncoder.encode(entry.getKey(), ENCODING)).append("=")
                        .append(URLEncoder.encode(entry.getValue(), ENCODING));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the JVM, so this wrap only satisfies the checked
            // exception.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
