/*
 * Builds JSON requests for a remote certificate service from an EasySignSafetyObject and posts
 * them, returning the decoded reply or an empty string when anything throws. Two wire formats are
 * used. toGetCert and toGetInfo encrypt the JSON with AES.jiami between <EasysignBegin> and
 * <EasysignEnd> markers, post it to /uclient/cert-operation, and unwrap the reply with
 * resultJsonAnalysis. The other public methods encode the JSON with Base64Tool, post it to
 * /api/gateway.do, and decode the reply with the matching Base64Tool call. All traffic passes
 * through the private post method, which blocks the calling thread.
 */
package azt.com.tools;

import android.content.Context;
import android.os.Build;

import azt.com.bean.EasySignSafetyObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpSSLTools {


	/**
	 * SSL证书申请接口调用
	 * */
	public static String toGetCert(Context context, EasySignSafetyObject obj, String pukey, String prkeySection){
		String retData = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("opEvent","1");
			jsonObject.put("account", obj.getAccout());
			jsonObject.put("password", obj.getPassword());
			jsonObject.put("ip", obj.getIp());
			jsonObject.put("mac", obj.getMac());
			jsonObject.put("version", obj.getVersion());
			jsonObject.put("osVersion", obj.getOsVersion());
			jsonObject.put("termainal", "android");

			JSONObject certApplyVO = new JSONObject();
			certApplyVO.put("businessId", obj.getBusinessId());
			// The device id here comes from InfoUtil.getPhoneIMEI, whereas getCertList and
			// revokeCert send obj.getDeviceId() instead.
			certApplyVO.put("deviceId", InfoUtil.getPhoneIMEI(context));
			certApplyVO.put("deviceName", Base64Tool.getFromBASE64ByteGBKEncode(Build.MODEL));
			certApplyVO.put("userType", "1");
			certApplyVO.put("userName", obj.getUserName());
			certApplyVO.put("idNumber", obj.getIdNumber());
			certApplyVO.put("clientUserId", obj.getUserId());
			certApplyVO.put("prikeySection", prkeySection);//提交私钥分量
			certApplyVO.put("pubkey", pukey);//生成的公钥
			// A certAlgm of 0 sends "SM2" and 1 sends "RSA". Any other value leaves the certAlgm
			// field out of certApplyVO.
			if(obj.getCertAlgm() == 0){
				certApplyVO.put("certAlgm", "SM2");
			}else if(obj.getCertAlgm() == 1){
				certApplyVO.put("certAlgm", "RSA");
			}
			certApplyVO.put("accessPwd", obj.getAccessPwd());//证书操作口令
			// years is sent as the JSON number 1, not as a string.
			certApplyVO.put("years", 1);
			jsonObject.put("certApplyVO", certApplyVO);

			String inputString = jsonAnalysis(jsonObject);
			String outString = post(obj.getServiceUrl() + "/uclient/cert-operation", inputString, "application/json");
			// post returns null on a network or HTTP error, which makes resultJsonAnalysis throw.
			// The catch below turns that into an empty string.
			retData = resultJsonAnalysis(outString);

		} catch (Exception e) {
			retData = "";
			e.printStackTrace();
		}

		return retData;
	}

	/**
	 * SSL证书信息获取接口调用
	 * */
	public static String toGetInfo(Context context, EasySignSafetyObject obj){
		String retData = "";
		try {
			JSONObject jsonObject = new JSONObject();;
			// opEvent is "2" here and "1" in toGetCert. This request carries a getSignCertVO block
			// instead of certApplyVO but goes to the same endpoint.
			jsonObject.put("opEvent","2");
			jsonObject.put("account", obj.getAccout());
			jsonObject.put("password", obj.getPassword());
			jsonObject.put("ip", obj.getIp());
			jsonObject.put("mac", obj.getMac());
			jsonObject.put("version", obj.getVersion());
			jsonObject.put("osVersion", obj.getOsVersion());
			jsonObject.put("termainal", "android");

			JSONObject getSignCertVO = new JSONObject();
			getSignCertVO.put("businessId", obj.getBusinessId());
			getSignCertVO.put("deviceId", InfoUtil.getPhoneIMEI(context));
			getSignCertVO.put("deviceName", Base64Tool.getFromBASE64ByteGBKEncode(Build.MODEL));
			getSignCertVO.put("clientUserId", obj.getUserId());
			getSignCertVO.put("accessPwd", obj.getAccessPwd());
			jsonObject.put("getSignCertVO", getSignCertVO);

			String inputString = jsonAnalysis(jsonObject);
			String outString = post(obj.getServiceUrl() + "/uclient/cert-operation", inputString, "application/json");
			retData = resultJsonAnalysis(outString);

		} catch (Exception e) {
			retData = "";
			e.printStackTrace();
		}

		return retData;
	}

	/**
	 * SSL云签章接口调用
	 * */
	public static String getSignResult(EasySignSafetyObject obj, String businessID, String p7bCodeData){
		String retData = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", obj.getVersion());
			jsonObject.put("businessId", businessID);
			jsonObject.put("account", obj.getAccout());
			jsonObject.put("password", obj.getPassword());
			jsonObject.put("method", "user.ukey.cert.authc");

			JSONObject bizContentVO = new JSONObject();
			bizContentVO.put("p7bData", p7bCodeData);
			jsonObject.put("bizContent", bizContentVO);

			// The whole JSON envelope is encoded with Base64Tool before posting, not just
			// bizContent. The reply text goes through the matching decode call.
			String inputData = Base64Tool.getFromBASE64ByteEncode(jsonObject.toString());
			String outputData = post(obj.getServiceUrl() + "/api/gateway.do", inputData, "application/json");

			retData = Base64Tool.getFromBASE64StringUft(outputData);

		} catch (Exception e) {
			retData = "";
			e.printStackTrace();
		}

		return retData;
	}


	/**
	 * SSL证书列表接口调用
	 * */
	public static String getCertList(Context context, EasySignSafetyObject obj){
		String retData = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", obj.getVersion());
			jsonObject.put("businessId", obj.getBusinessId());
			jsonObject.put("account", obj.getAccout());
			jsonObject.put("password", obj.getPassword());
			jsonObject.put("method", "user.ud.cert.list.query");

			JSONObject bizContentVO = new JSONObject();
			bizContentVO.put("clientUserId", obj.getUserId());
			bizContentVO.put("deviceId", obj.getDeviceId());
			bizContentVO.put("deviceName", Base64Tool.getFromBASE64ByteGBKEncode(Build.MODEL));
			jsonObject.put("bizContent", bizContentVO);

			String inputData = Base64Tool.getFromBASE64ByteEncode(jsonObject.toString());
			String outputData = post(obj.getServiceUrl() + "/api/gateway.do", inputData, "application/json");

			retData = Base64Tool.getFromBASE64StringUft(outputData);

		} catch (Exception e) {
			retData = "";
			e.printStackTrace();
		}

		return retData;
	}


	/**
	 * SSL证书吊销接口调用
	 * */
	public static String revokeCert(EasySignSafetyObject obj){
		String retData = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", obj.getVersion());
			jsonObject.put("businessId", obj.getBusinessId());
			jsonObject.put("account", obj.getAccout());
			jsonObject.put("password", obj.getPassword());
			jsonObject.put("method", "user.ud.cert.revoke");

			JSONObject bizContentVO = new JSONObject();
			bizContentVO.put("clientUserId", obj.getUserId());
			bizContentVO.put("deviceId", obj.getDeviceId());
			// Unlike getCertList, deviceName comes from the object rather than Build.MODEL.
			// revokeReason passes through the same encoding.
			bizContentVO.put("deviceName", Base64Tool.getFromBASE64ByteGBKEncode(obj.getDeviceName()));
			bizContentVO.put("revokeReason", Base64Tool.getFromBASE64ByteGBKEncode(obj.getRevokeReason()));
			jsonObject.put("bizContent", bizContentVO);

			String inputData = Base64Tool.getFromBASE64ByteEncode(jsonObject.toString());
			String outputData = post(obj.getServiceUrl() + "/api/gateway.do", inputData, "application/json");

			retData = Base64Tool.getFromBASE64StringUft(outputData);

		} catch (Exception e) {
			retData = "";
			e.printStackTrace();
		}

		return retData;
	}




	/**
	 * 服务接口-提交数据
	 * */
	public static String testCommit(EasySignSafetyObject obj, String pcdata){
		String retData = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", obj.getVersion());
			jsonObject.put("method", "temporary.put.pc.data");
			jsonObject.put("account", obj.getAccout());
			jsonObject.put("password", obj.getPassword());
			jsonObject.put("businessId", obj.getBusinessId());

			JSONObject bizContentVO = new JSONObject();
			// testCommit and testGet both send this same fixed uuid value.
			bizContentVO.put("uuid", "1234567890");
			bizContentVO.put("pcData", pcdata);
			jsonObject.put("bizContent", bizContentVO);

			String inputData = Base64Tool.getFromBASE64ByteEncode(jsonObject.toString());
			String outputData = post(obj.getServiceUrl() + "/api/gateway.do", inputData, "application/json");

			retData = Base64Tool.getFromBASE64StringUft(outputData);

		} catch (Exception e) {
			retData = "";
			e.printStackTrace();
		}

		return retData;
	}

	/**
	 * 服务接口-获取数据
	 * */
	public static String testGet(EasySignSafetyObject obj){
		String retData = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", obj.getVersion());
			jsonObject.put("method", "temporary.get.mobile.data");
			jsonObject.put("account", obj.getAccout());
			jsonObject.put("password", obj.getPassword());
			jsonObject.put("businessId", obj.getBusinessId());

			JSONObject bizContentVO = new JSONObject();
			bizContentVO.put("uuid", "1234567890");
			jsonObject.put("bizContent", bizContentVO);

			String inputData = Base64Tool.getFromBASE64ByteEncode(jsonObject.toString());
			String outputData = post(obj.getServiceUrl() + "/api/gateway.do", inputData, "application/json");

			retData = Base64Tool.getFromBASE64StringUft(outputData);

		} catch (Exception e) {
			retData = "";
			e.printStackTrace();
		}

		return retData;
	}

	/**
	 * HTTP POST请求
	 * */
	private static String post(String urlAddr, String xmlStream, String contentType) {
		// Writes xmlStream through a PrintWriter using the default charset, reads the whole reply
		// in 1024-byte chunks, and decodes it as GBK. No timeouts are set, so the connection
		// defaults apply. Returns null, not "", on any exception. getInputStream throws for error
		// statuses such as 404 or 500, so those also yield null.
		HttpURLConnection httpURLConnection = null;
		String responseString = "";

		try {
			URL url = new URL(urlAddr);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.addRequestProperty("Content-Type", contentType);

			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);

			PrintWriter printWriter = new PrintWriter(httpURLConnection.getOutputStream());
			printWriter.write(xmlStream);
			printWriter.flush();
			printWriter.close();

			BufferedInputStream bis = new BufferedInputStream(httpURLConnection.getInputStream());
			ByteArrayOutputStream boa = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			while (true) {
				int i = bis.read(buffer);
				if (i != -1) {
					boa.write(buffer, 0, i);
					boa.flush();
				} else {
					break;
				}
			}
			bis.close();
			boa.close();
			// The bytes are decoded only after the stream ends, so a multi-byte GBK character
			// split across two reads is still joined correctly.
			responseString = boa.toString("gbk");

		} catch (Exception e) {
			responseString = null;
			e.printStackTrace();
		} finally {
			if (httpURLConnection != null) {
				// disconnect runs after both success and failure.
				httpURLConnection.disconnect();
			}
		}
		return responseString;
	}

	/**
	 * Json数据新的报文封装
	 * String序列化，加密处理
	 * */
	private static String jsonAnalysis(JSONObject jsonObject) {
		// The encrypted text is framed by literal markers that resultJsonAnalysis later searches
		// for in replies.
		String send = "<EasysignBegin>" + AES.jiami(jsonObject.toString()) + "<EasysignEnd>";
		return send;
	}

	/**
	 * Json数据新的报文解析
	 * 解密，反序列处理
	 * */
	private static String resultJsonAnalysis(String inputString) {
		int index = inputString.indexOf("<EasysignBegin>");
		// Takes the text between the first begin marker and the first end marker, so
		// "<EasysignBegin>XYZ<EasysignEnd>" yields "XYZ" for AES.jiemi. If the end marker is
		// absent, indexOf gives -1 and substring throws, which the calling methods catch.
		String text = inputString.substring(index + "<EasysignBegin>".length(), inputString.indexOf("<EasysignEnd>"));

		return AES.jiemi(text);
	}



}
