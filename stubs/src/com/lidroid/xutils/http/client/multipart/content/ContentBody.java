// 替身：xUtils 2 的 ContentBody（仓库无发布版本），只含本应用调用的成员。
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody {
	// 无文件名时返回 null
	String getFilename();

	String getMimeType();

	// 无字符集时返回 null
	String getCharset();

	void writeTo(OutputStream out) throws IOException;
}
