// 替身：xUtils 2 的 FileBody（仓库无发布版本），只含本应用调用的成员。
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileBody implements ContentBody {
	private final File file;

	public FileBody(File file) {
		this.file = file;
	}

	public String getFilename() {
		return file.getName();
	}

	public String getMimeType() {
		return "application/octet-stream";
	}

	public String getCharset() {
		return null;
	}

	public void writeTo(OutputStream out) throws IOException {
		Files.copy(file.toPath(), out);
	}
}
