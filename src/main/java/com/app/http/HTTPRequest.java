package com.app.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads a web page as one String. The page's lines are joined with the line breaks dropped, so a
 * pattern's "." runs across them. The body of an error status is returned too; only a request
 * that gets no answer throws.
 */
public class HTTPRequest {

	public String getHTML(String urlToRead, String method) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(urlToRead).openConnection();
		conn.setRequestMethod(method);
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		StringBuilder result = new StringBuilder();
		if (in != null) {
			BufferedReader rd = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = rd.readLine()) != null) {
				result.append(line);
			}
			rd.close();
		}
		return result.toString();
	}
}
