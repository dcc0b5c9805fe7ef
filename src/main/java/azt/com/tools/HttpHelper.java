/*
 * Sends a string body as a JSON POST to a URL and returns the reply text, or an empty string when
 * the status is not 200 or anything throws. URLs starting with "https" get an HttpsURLConnection
 * with a TLS context and 60-second timeouts. All other URLs get a plain HttpURLConnection with
 * 180-second timeouts. Both branches leave inputStream set for one shared reading step that joins
 * every line of the reply.
 */
package azt.com.tools;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

public class HttpHelper {

	/**
	 * Blocks on network I/O, and Android rejects network calls made on the main thread, which ends
	 * up here as an empty result. The body is only written when content is non-empty.
	 */
	public static String request(String urlstr,String content){
		String responseText = "";
		URL url = null;

		HttpURLConnection urlConnection = null;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		BufferedReader bufferReader = null;

		try {
			url = new URL(urlstr);


			if(urlstr.startsWith("https")){//HTTPS请求
				HttpsURLConnection conn = (HttpsURLConnection)url.openConnection();

				if (conn instanceof HttpsURLConnection) {
					SSLContext sc = SSLContext.getInstance("TLS");
					// 使用系统默认的证书校验
					sc.init(new KeyManager[0], null, new SecureRandom());
					conn.setSSLSocketFactory(sc.getSocketFactory());
					conn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
					conn.setUseCaches(true);
					conn.setRequestMethod("POST");
					conn.setConnectTimeout(60000);
					conn.setReadTimeout(60000);
					conn.setDoOutput(true);
					conn.setDoInput(true);

					conn.setRequestProperty("Content-Type","application/json");
					conn.setRequestProperty("Charset","UTF-8");
					conn.setRequestProperty("connection", "keep-alive");

					if(!TextUtils.isEmpty(content)){
						// getBytes() uses the platform default charset, not whatever the Charset
						// header names.
						byte[] data = content.getBytes();
						if (data != null && data.length > 0) {
							outputStream = conn.getOutputStream();
							outputStream.write(data);
							outputStream.flush();
							outputStream.close();
						}
					}

					// getResponseCode() sends the request if it is not yet sent. Any status other
					// than 200, including other 2xx codes, returns an empty string, and the
					// finally block still runs.
					int code = conn.getResponseCode();
					if(code == HttpsURLConnection.HTTP_OK){
						inputStream = conn.getInputStream();
					}else{
						return "";//连接异常
					}

				}
			}else{//HTTP请求
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setUseCaches(true);
				urlConnection.setRequestMethod("POST");
				urlConnection.setConnectTimeout(180000);
				urlConnection.setReadTimeout(180000);
				urlConnection.setDoOutput(true);
				urlConnection.setDoInput(true);
				urlConnection.setRequestProperty("Content-Type", "application/json");
				urlConnection.setRequestProperty("Charset", "utf-8");
				urlConnection.setRequestProperty("connection", "keep-alive");
				// Output was enabled before connecting, so the body can still be written after
				// connect().
				urlConnection.connect();

				if(!TextUtils.isEmpty(content)){
					byte[] data = content.getBytes();
					if (data != null && data.length > 0) {
						outputStream = urlConnection.getOutputStream();
						outputStream.write(data);
						outputStream.flush();
						outputStream.close();
					}
				}

				int code = urlConnection.getResponseCode();
				if(code == HttpsURLConnection.HTTP_OK){
					inputStream = urlConnection.getInputStream();
				}else{
					return "";
				}

			}
			//读取请求返回
			StringBuffer buffer = new StringBuffer();
			// InputStreamReader uses the default charset, and readLine drops line terminators. A
			// two-line reply "a\nb" therefore comes back as "ab", which is then trimmed.
			bufferReader = new BufferedReader(new InputStreamReader(inputStream));
			String s = "";
			while ((s = bufferReader.readLine()) != null) {
				buffer.append(s);
			}
			//返回请求结果
			if (buffer.length() > 0) {
				responseText = new String(buffer);
				responseText = responseText.trim();
			}


		} catch (Exception e) {

			// On any failure, such as a malformed URL or a timeout, responseText stays "" because
			// it is only assigned after the whole body has been read.
			e.printStackTrace();

		} finally{

			try {
				if (outputStream != null) outputStream.close();
			} catch (Exception e2) {}
			try {
				inputStream.close();
				bufferReader.close();
			} catch (Exception e1) {}

		}

		return responseText;
	}
}
