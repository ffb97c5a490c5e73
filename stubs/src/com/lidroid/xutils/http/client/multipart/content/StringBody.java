// 替身：xUtils 2 的 StringBody（仓库无发布版本），只含本应用调用的成员。
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StringBody implements ContentBody {
	private final String text;

	public StringBody(String text) {
		this.text = text;
	}

	public String getFilename() {
		return null;
	}

	public String getMimeType() {
		return "text/plain";
	}

	public String getCharset() {
		return "UTF-8";
	}

	public void writeTo(OutputStream out) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
	}
}
