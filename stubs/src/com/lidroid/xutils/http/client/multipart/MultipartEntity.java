// 替身：xUtils 2 的 MultipartEntity（仓库无发布版本），只含本应用调用的成员。
package com.lidroid.xutils.http.client.multipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;

// multipart/form-data 请求体
public class MultipartEntity implements HttpEntity {
	private final String boundary = UUID.randomUUID().toString().replace("-", "");
	private final List<String> names = new ArrayList<String>();
	private final List<ContentBody> bodies = new ArrayList<ContentBody>();

	public void addPart(String name, ContentBody body) {
		names.add(name);
		bodies.add(body);
	}

	public void writeTo(OutputStream out) throws IOException {
		for (int i = 0; i < bodies.size(); i++) {
			ContentBody body = bodies.get(i);
			StringBuilder head = new StringBuilder("--").append(boundary)
					.append("\r\nContent-Disposition: form-data; name=\"").append(names.get(i)).append('"');
			if (body.getFilename() != null)
				head.append("; filename=\"").append(body.getFilename()).append('"');
			head.append("\r\nContent-Type: ").append(body.getMimeType());
			if (body.getCharset() != null)
				head.append("; charset=").append(body.getCharset());
			head.append("\r\n\r\n");
			out.write(head.toString().getBytes(StandardCharsets.UTF_8));
			body.writeTo(out);
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	private byte[] toBytes() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeTo(out);
		return out.toByteArray();
	}

	/**
	 * Serializes every part just to count bytes, so files are read again on each call, whereas
	 * xUtils sums the part lengths.
	 */
	public long getContentLength() {
		try {
			return toBytes().length;
		} catch (IOException e) {
			return -1;
		}
	}

	public InputStream getContent() throws IOException {
		return new ByteArrayInputStream(toBytes());
	}

	public Header getContentType() {
		return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
	}

	public Header getContentEncoding() {
		return null;
	}

	/**
	 * Fixed true here, whereas xUtils reports repeatable only when every part's length is known.
	 */
	public boolean isRepeatable() {
		return true;
	}

	public boolean isChunked() {
		return false;
	}

	public boolean isStreaming() {
		return false;
	}

	public void consumeContent() {
	}
}
