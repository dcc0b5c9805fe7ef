/*
 * Places seals, signatures and image annotations on an open PDF, verifies and deletes them, and
 * saves the result, all through the DecodeService held by the DocumentModel. Most public methods
 * start a new Thread or AsyncTask and report back by posting a Message with a numeric what code
 * and Bundle data to the Handler given to the constructor. Failures from the decode layer all
 * funnel into MuPdfException, which posts what=17 with the error text. Shared state includes
 * isFileAlert, set after successful edits and read through getIsFileAlert, and m_Dialog, created
 * by the tip methods and dismissed by setM_Dialog. The three hit lists are refilled by
 * verifOrDelect under the instance lock. documentModel must carry a decodeService before any
 * operation runs, because each method reads documentModel.decodeService only when its work starts.
 */
package org.ebookdroid.ui.viewer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import azt.com.tools.Base64Tool;
import azt.com.tools.gsonUtil;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.AnySignLogBean;
import com.fenmevo.bean.BatchValidationBean;
import com.fenmevo.data.DeployServicLicense;
import com.fenmevo.data.PostInfoUtils;
import com.fenmevo.functioninterface.VerifyPDFInterface;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.fenmevo.view.alertview.AlertView;
import com.fenmevo.view.alertview.OnItemClickListener;
import com.google.gson.GsonBuilder;
import com.signverify.AESSignESAUtils;
import com.signverify.aztSignVerify;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ebookdroid.core.DecodeService;
import org.ebookdroid.core.models.DocumentModel;
import org.ebookdroid.droids.mupdf.codec.exceptions.MuPdfCoreRuntimeException;
import org.ebookdroid.droids.mupdf.codec.exceptions.MuPdfCoreStatusException;
import org.ebookdroid.pdfdroid.analysis.FileUtils;
import org.ebookdroid.pdfdroid.analysis.PFXControl;
import org.ebookdroid.pdfdroid.analysis.UtilsInfo;
import org.ebookdroid.pdfdroid.analysis.Xmlread;
import org.ebookdroid.pdfdroid.servert.ConnectionDetector;
import org.jdom.output.Format;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子签章方法类
 */
public class ADigitalSignFuntion {

	private Context activity; // 上下文
	private Handler myHandler; // 接口
	private String m_fileName; // 文件名
	private int ocationMode; // 1、3:按坐标定位；2、按关键字定位
	private String loginname; // 登录用户名
	// 登录用户ID
	private String userId;
	private String conUrl;// 手机登录地址
	// 进度对话框
	private ProgressDialog m_Dialog;
	/**
	 * Stays null until getPfxDataBase64 runs, and is reassigned from the named preferences file on
	 * every call to it.
	 */
	SharedPreferences mPre = null;
	/**
	 * Name of the private SharedPreferences file from which getPfxDataBase64 reads the stored
	 * "pfxDataBase64" string.
	 */
	private static String DATASTORAGE_Preference_FILE_NAME = "preferenceTest";
	/**
	 * Callback stored by getTimestamp and invoked on the UI thread by
	 * GetTimestampAsyn.onPostExecute. A second getTimestamp call made before the first task
	 * finishes replaces it, so both results then go to the newer callback.
	 */
	private GetTimeStampResult stampResult;
	/**
	 * Set by beforeVerifyPDF and called from beforeVerifyPDFThread.onPostExecute. Like
	 * stampResult, a newer call replaces it while an older task may still be running.
	 */
	private VerifyPDFInterface verifyPDF;
	/**
	 * isResult is true only when the server answered with code "0", and message then holds the
	 * timestamp string. Otherwise isResult is false and message holds the error text.
	 */
	public interface GetTimeStampResult{
		public void getResult(boolean isResult,String message);
	};
	/**
	 * 签章系统提供的参数，1:出口 2:入口
	 */
	private String isSystemOutputOrInput = "1";
	/**
	 * These three lists run in parallel: the entry at index i of each describes the same hit
	 * annotation. They hold its handle narrowed to int, its annotation id, and 1 for a seal or 2
	 * for a type-7 annotation. verifOrDelect fills them under the instance lock.
	 */
	ArrayList<Integer> docHanldlist ;
	ArrayList<Integer> signaturelist;
	ArrayList<Integer> isSignlist;
	private final int weigth = 0, height = 0;
	DocumentModel documentModel;

	private final String timeFormat = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Reports the last kind of edit: "1" after a seal or P7 data is added, "5" after an image
	 * annotation, and "2" from delectSealOrWriteUpdataPDFView. The constructor replaces this
	 * default with its argument.
	 */
	private String isFileAlert = "3";
	private final String login = "1"; // 1:用户登录
	private String docId;

	/**
	 * Overwritten from the batchValidation worker thread with the subject of each SIG it records,
	 * so after a run it holds the last one written.
	 */
	private String sujectName;
	private final String[] annotImageFunctionMenu = new String[] { "批注详情", "批注删除", "退出菜单" };
	/**
	 * Scale factor handed to addSignOrWriteAnnotation on the coordinate seal path. The
	 * getAddSealEx overloads take their own bilizhi argument, which hides this field.
	 */
	float bilizhi;
	/**
	 * Only stores the arguments and allocates the three hit lists, so verifOrDelect and
	 * clearArrayList never find them null. No decoding or I/O happens here.
	 */
	public ADigitalSignFuntion(ViewerActivity activity, Handler var_handler,
			String var_fileName, int ocationMode, String connectState,
			String loginName, String loginUserID, String isFileAlert,
			DocumentModel documentModel,float bilizhi) {
		docHanldlist = new ArrayList<Integer>();
		signaturelist = new ArrayList<Integer>();
		isSignlist = new ArrayList<Integer>();
		this.activity = activity; // Context对象
		this.myHandler = var_handler; // Handler对象
		this.m_fileName = var_fileName; // 文件路径名称
		this.ocationMode = ocationMode; // 1、3:按坐标定位；2、按关键字定位
		this.conUrl = connectState; // 手机登录地址
		this.loginname = loginName; // 网盘用户名
		this.userId = loginUserID; // 用户ID
		this.isFileAlert = isFileAlert;
		this.documentModel = documentModel;
		this.bilizhi=bilizhi;
	}
	public void setBilizhi(float bilizhi) {
		this.bilizhi = bilizhi;
	}
	/**
	 * Every later operation reads documentModel.decodeService when it runs, so a replacement model
	 * takes effect for any work that has not yet started.
	 */
	public void setDocumentModel(DocumentModel documentModel) {
		this.documentModel = documentModel;
	}

	/**
	 * 显示获取服务器证书的等待对话框
	 */
	private void getPFXCertTip() {
		// Shows an indeterminate, cancelable dialog and stores it in m_Dialog, replacing any
		// earlier reference. setM_Dialog dismisses only the dialog stored last.
		m_Dialog = ProgressDialog.show(activity,
				activity.getString(R.string.get_serverCert),
				activity.getString(R.string.wait), true);
		m_Dialog.setCancelable(true);
	}

	/**
	 * 业务系统印章获取
	 * 
	 * @param num
	 *            如果是1或者2：印章类型。4：不处理。
	 */
	public void addSealCoorFormBusiness(int pageNum, int x, int y, int weigth,
			int height, byte[] intentPfxCertData, String certPassword,
			byte[] bitmapData, int sealType, int num, String sealId,
			byte[] certDate, long nativeTime) {
		// Forwards everything unchanged to readCertFile, whose float parameters widen the int
		// coordinates. readCertFile casts width and height back to int.
		this.readCertFile(pageNum, x, y, weigth, height, intentPfxCertData,
				certPassword, bitmapData, sealType, num, sealId, certDate,
				nativeTime);
	}

	/**
	 * 签章系统印章获取
	 * 
	 * @param num
	 *            如果是1或者2：印章类型。4：不处理。
	 */
	public void addSealCoorFormSignSystem(int pageNum, int x, int y,
			int weigth, int height, byte[] intentPfxCertData,
			String certPassword, byte[] bitmapData, int sealType, int num,
			String sealId, byte[] certDate, long nativeTime) {
		// Takes the same path as addSealCoorFormBusiness. Both entry points end in readCertFile
		// with identical arguments.
		this.readCertFile(pageNum, x, y, weigth, height, intentPfxCertData,
				certPassword, bitmapData, sealType, num, sealId, certDate,
				nativeTime);
	}

	/**
	 * 根据操作类型添加签章
	 * 
	 * @param page
	 * @param x
	 * @param y
	 * @param weigth
	 * @param height
	 * @param pfxCertData
	 * @param certPassword
	 * @param num
	 * 
	 */
	private void readCertFile(float page, float x, float y, float weigth,
			float height, byte[] pfxCertData, String certPassword,
			byte[] SealImgData, int sealType, int num, String sealId,
			byte[] certDate, long nativeTime) {
		// Dispatches on num. With 1 or 2 the caller's sealType is kept and an image is required.
		// With 3 and 6 sealType is forced to 5, and with 5 it is forced to 6. Only 3 keeps sealId;
		// 5 and 6 pass "". Value 4, and any value not listed, does nothing and shows no dialog.
		// Example: num=5 leads to sealType 6 and an empty sealId. In every branch the empty string
		// lands in the isUart position.
		if (num == 1 || num == 2) {
			if (SealImgData != null) {
				// 單個簽章製作
				addSealTip();
				addSealImgOrgWriterSignImg(page, x, y, (int) weigth,
						(int) height, pfxCertData, certPassword, SealImgData,
						sealType, num, "", sealId, certDate, ocationMode,
						nativeTime);
			} else {
				// With a null image for num 1 or 2, only a hint is shown and no progress dialog is
				// opened.
				HintMessage.presentation(activity,
						activity.getString(R.string.no_bitmap));
			}
		} else if (num == 3) {
			// Unlike num 1 or 2, this branch does not check SealImgData for null before signing.
			addSealTip();
			addSealImgOrgWriterSignImg(page, x, y, (int) weigth, (int) height,
					pfxCertData, certPassword, SealImgData, 5, num, "", sealId,
					certDate, ocationMode, nativeTime);
		} else if (num == 4) {

		} else if (num == 5) {
			addSealTip();
			addSealImgOrgWriterSignImg(page, x, y, (int) weigth, (int) height,
					pfxCertData, certPassword, SealImgData, 6, num, "", "",
					certDate, ocationMode, nativeTime);
		} else if (num == 6) {
			addSealTip();
			addSealImgOrgWriterSignImg(page, x, y, (int) weigth, (int) height,
					pfxCertData, certPassword, SealImgData, 5, num, "", "",
					certDate, ocationMode, nativeTime);
		}

	}

	/**
	 * 显示添加签章的等待对话框
	 */
	public void addSealTip() {
		// Called on the caller's thread before the signing thread starts. The dialog is left open
		// here and is closed only through setM_Dialog.
		m_Dialog = ProgressDialog.show(activity,
				activity.getString(R.string.add_Seal_img),
				activity.getString(R.string.wait), true);
		m_Dialog.setCancelable(true);
	}

	/**
	 * 显示批量验证的等待对话框
	 */
	public void batchValidationTip() {
		m_Dialog = ProgressDialog.show(activity,
				activity.getString(R.string.gain_batchValidation),
				activity.getString(R.string.wait), true);
		m_Dialog.setCancelable(true);
	}

	/**
	 * 批量验证文档上所有的印章
	 * 
	 * @param totalpage
	 */
	public void batchValidation(final int totalpage) {
		// Runs on a new thread and walks every page, building a jdom SEAL document with one SIG
		// child per distinct signature or comment annotation. It posts the pretty-printed XML as
		// what=40 under "batchValidationXml".
		new Thread(new Runnable() {
			public void run() {
				try{
				org.jdom.Document doc;
				org.jdom.Element rootElement = new org.jdom.Element("SEAL");
				doc = new org.jdom.Document(rootElement);
				int annotType = 0;
				int pageNum = 0; // 页码
				// pageNum is incremented before use, so the pages visited are 1 to totalpage. For
				// example, totalpage=2 visits pages 1 and 2, and totalpage=0 visits none.
				while (pageNum < totalpage) {
					pageNum++;
					// 获取注释的句柄集合
					DecodeService decodeService = documentModel.decodeService;
					ArrayList<Long> arrayList = decodeService
							.findCurPageAllAnnotation(pageNum);
					for (int i = 0; i < arrayList.size(); i++) {
						long docHanld = arrayList.get(i);
						annotType = decodeService.isCurAnnotationForSign(
								pageNum, docHanld);
						// 只处理签章及批注类的注释
						if (annotType == 0 || annotType == 1 || annotType == 2
								|| annotType == 3 || annotType == 5
								|| annotType == 6 || annotType == 9) {
							int getannotVObjID = decodeService.getannotVObjID(
									pageNum, docHanld);
							// Scans the SIG elements already written for a matching annotVObjID
							// string. An object met again, on the same or a later page, is
							// recorded only once, and its first occurrence wins.
							Boolean isAdd = true;
							// 判断是否有xml重复值
							for (org.jdom.Element element : (List<org.jdom.Element>) rootElement
									.getChildren()) {
								// 如果已经有此条记录，就不进行读取
								if (element.getAttributeValue("annotVObjID")
										.equals(getannotVObjID + "")) {
									isAdd = false;
									break;
								}
							}
							if (isAdd) {
								// 获取注释ID
								int annotId = decodeService.annotID(pageNum,
										docHanld);
								String result;
								String type;
								// 验证签名
								Boolean verified = decodeService
										.verifUserAnnotationSign(pageNum,
												docHanld);
								// 验证结果
								if (verified) {
									// In the XML, result "0" means the signature verified and "1"
									// means it did not.
									result = "0";
								} else {
									result = "1";
								}
								SignInfo signInfo = decodeService
										.findCurPageAnnotation(pageNum,
												docHanld);
								// 印章类型
								type = signInfo.getFlag() + "";
								String signDate = signInfo.getSignDate();
								org.jdom.Element SIG = new org.jdom.Element(
										"SIG");
								SIG.setAttribute("id", "Signature" + annotId);
								SIG.setAttribute("result", result);
								SIG.setAttribute("type", type);
								SIG.setAttribute("datetime", signDate);
								SIG.setAttribute("annotVObjID", getannotVObjID
										+ "");
								sujectName = signInfo.getCert_subject();
								SIG.setAttribute("cert_subject", sujectName);
								SIG.setAttribute("cert_issuer",
										signInfo.getCert_issuer());
								rootElement.addContent(SIG);
							}
						}
					}
				}
				// 格式输出
				Format format = Format.getPrettyFormat();
				// 创建生成流
				org.jdom.output.XMLOutputter xMLOutputter = new org.jdom.output.XMLOutputter(
						format);
				// 通过写入二进制流，解决无读写权限
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				// strSeal stays null when output or UTF-8 decoding throws. In that case the isNUll
				// check below skips the message and nothing reaches the handler.
				String strSeal = null;
				try {
					// 输出xml
					xMLOutputter.output(doc, byteArrayOutputStream);
					strSeal = byteArrayOutputStream.toString("UTF-8");
					byteArrayOutputStream.close();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (!UtilsInfo.isNUll(strSeal)) {
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					msg.what = 40;
					b.putString("batchValidationXml", strSeal);
					msg.setData(b);
					myHandler.sendMessage(msg);
				}
				}catch (MuPdfCoreStatusException e) {
					MuPdfException(e.getMessage());
				} catch (MuPdfCoreRuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (RuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (Exception e) {
					MuPdfException(activity
							.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}
	
	/**
	 * 批量验证文档上所有的印章
	 * @param totalpage  文档页数
	 */
	public void batchValidationAll(int totalpage){
		// The native batchValiAnnotation returns JSON, whose DOCSIGNINFO and DOCSTATUS strings are
		// copied into a BatchValidationBean. The bean is posted as what=40 under the same key that
		// batchValidation uses for its XML string, so the handler must tell the two apart by value
		// type. If either key is missing, getString throws a JSONException, which ends in the
		// unknown-error message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String batchValidationXml= documentModel.decodeService.batchValiAnnotation(totalpage);
					Log.d("anySignApp", "batchValidationXml--->"+batchValidationXml);
					JSONObject object=new JSONObject(batchValidationXml);
					BatchValidationBean bean=new BatchValidationBean();
					bean.setDOCSIGNINFO(object.getString("DOCSIGNINFO"));
					bean.setDOCSTATUS(object.getString("DOCSTATUS"));
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					msg.what = 40;
					b.putSerializable("batchValidationXml", bean);
					msg.setData(b);
					myHandler.sendMessage(msg);
				} catch (MuPdfCoreStatusException e) {
					MuPdfException(e.getMessage());
				} catch (MuPdfCoreRuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (RuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (Exception e) {
					MuPdfException(activity
							.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}
	
	/**
	 * 文档防篡改验签
	 * @param totalpage 页数
	 * @param request 随结果一并返回的状态值
	 */
	public void verifyPDFFalsify(final int totalpage,final int request){
		// Follows the same path as batchValidationAll but posts what=402 and echoes request back
		// as "verifyPDFFalsifyState", so the handler can tell which caller asked.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String batchValidationXml= documentModel.decodeService.batchValiAnnotation(totalpage);
					Log.d("anySignApp", "save,batchValidationXml--->"+batchValidationXml);
					JSONObject object=new JSONObject(batchValidationXml);
					BatchValidationBean bean=new BatchValidationBean();
					bean.setDOCSIGNINFO(object.getString("DOCSIGNINFO"));
					bean.setDOCSTATUS(object.getString("DOCSTATUS"));
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					msg.what = 402;
					b.putSerializable("batchValidationXml", bean);
					b.putInt("verifyPDFFalsifyState", request);
					msg.setData(b);
					myHandler.sendMessage(msg);
				} catch (MuPdfCoreStatusException e) {
					MuPdfException(e.getMessage());
				} catch (MuPdfCoreRuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (RuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (Exception e) {
					MuPdfException(activity
							.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}
	
	/**
	 * 文档验签之前 先判断文档是否损坏
	 * @param totalpage 总页数
	 * @param request 为0时批量验证文档上的签名
	 * @param verifyPDF
	 */
	public void beforeVerifyPDF(int totalpage,int request,VerifyPDFInterface verifyPDF){
		this.verifyPDF=verifyPDF;
		// The array order is a contract: doInBackground reads params[0] as the page count and
		// params[1] as the request flag.
		new beforeVerifyPDFThread().execute(new Integer[]{totalpage,request});
	}
	
	/**
	 * 签名操作
	 */
	@SuppressLint("SimpleDateFormat")
	public void addSealImgOrgWriterSignImg(final float page, final float x,
			final float y, final int weigth, final int height,
			final byte[] pfxCertData, final String certPassword,
			final byte[] sealImgData, final int sealType, final int num,
			final String isUart, final String sealId, final byte[] certDate,
			final int ocationMode, final long signTime) {
		// All work runs on a new thread. The sign time is the local clock unless signTime is
		// non-zero. Modes 1 and 3 place the seal by coordinates, and mode 2 places it by keyword
		// using the fields theKeyword, offX, offY and position as they stand when the thread runs.
		// Any other mode does nothing.
		Runnable runnable = new Runnable() {
			@SuppressWarnings("deprecation")
			public void run() {
				// The value is later divided by 1000 before it reaches the decode service, so it
				// is handled as milliseconds. For example, 1700000000123 becomes 1700000000.
				long nativeTime=UtilsInfo.dateToLong(getNativeTime());//有本地时间变成long型时间戳
				if(signTime!=0){
					nativeTime=signTime;
				}
				// 判断是那种定位方式
				// 页码，坐标
				if (ocationMode == 1
						|| ocationMode == 3) {
					// The parameters here are positional. isUart arrives in
					// addSealFormCoorAddServiceTime's sealId slot, and sealId arrives as sealName,
					// which becomes the annotation name passed to the decode service.
					addSealFormCoorAddServiceTime(page, x, y, weigth, height,
							pfxCertData, certPassword, sealImgData, sealType,
							num, isUart, sealId, certDate, nativeTime);
					// 关键字定位
				} else if (ocationMode == 2) {
					// page is cast to long for theNum, and theSealKeyword is always "" on this
					// path.
					addSealFormOcationModeAddServiceTime(theKeyword, "", (long) page,
							offX, offY, position, weigth, height, sealImgData,
							pfxCertData, certPassword, sealType, num, isUart,
							sealId, certDate, nativeTime);
				}
			}
		};
		new Thread(runnable).start();
	}

	/**
	 * 获得当前本机系统时间
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public Date getNativeTime(){
		Date date=new Date(System.currentTimeMillis());
		return date;
	}
	/**
	 * 表单域签名接口
	 * @param page
	 * @param name
	 * @param x				签名位置的坐标
	 * @param y
	 * @param Sealdata		签章的印章图片数据
	 * @param sealType
	 * @param beiJingTu
	 * @param backgroundBase64 
	 */
	public String getAddSealEx(int page, String name, byte[] Sealdata, float x,
			float y, int weigth, int height, float bilizhi,int beiJingTu,int sealType,int backgroundBase64){
		// Runs on the caller's thread and returns the decode service's string result, or "" after
		// posting an error through MuPdfException. Coordinates are truncated by the int casts, so
		// x=12.9 becomes 12. The time goes down in whole seconds, so 1500 ms becomes 1.
		try {
			DecodeService decodeService = documentModel.decodeService;
			long nativeTime=UtilsInfo.dateToLong(getNativeTime());
			return decodeService.getAddSealEx(page, name,
					Sealdata,(int) x,(int) y,weigth, height, nativeTime/1000, bilizhi,beiJingTu,sealType,false,backgroundBase64);
		} catch (MuPdfCoreStatusException e) {
			MuPdfException(e.getMessage());
		} catch (MuPdfCoreRuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (RuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (Exception e) {
			MuPdfException(activity
					.getString(R.string.client_unknown_error));
		}
		return "";
	}
	
	/**
	 * 表单域签名接口，使用指定的签名时间
	 * @param page
	 * @param name
	 * @param x				签名位置的坐标
	 * @param y
	 * @param Sealdata		签章的印章图片数据
	 * @param sealType
	 * @param beiJingTu
	 * @param backgroundBase64 
	 * @param nativeTime	签名时间（毫秒）
	 */
	public String getAddSealEx(int page, String name, byte[] Sealdata, float x,
			float y, int weigth, int height, float bilizhi,int beiJingTu,int sealType,int backgroundBase64,long nativeTime){
		// Same as the overload above, except that the sign time is the caller's nativeTime in
		// milliseconds, which is sent as nativeTime/1000.
		try {
			DecodeService decodeService = documentModel.decodeService;
			UtilsInfo.dateToLong(getNativeTime());
			return decodeService.getAddSealEx(page, name,
					Sealdata,(int) x,(int) y,weigth, height, nativeTime/1000, bilizhi,beiJingTu,sealType,false,backgroundBase64);
		} catch (MuPdfCoreStatusException e) {
			MuPdfException(e.getMessage());
		} catch (MuPdfCoreRuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (RuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}
		return "";
	}
	
	/**
	 * 
	 * @param signature  服务器返回的数字签名数据
	 * @param certData 证书数据
	 * @param cerType 
	 * @param passwordCertData
	 * @param nativeTime
	 * @return
	 */
	public String getP7DataEX(byte[] signature, byte[] certData,int cerType, byte[] passwordCertData,long nativeTime) {
		// Unlike its neighbours, this method has no try/catch, so any exception from the decode
		// service propagates to the caller and is not posted to the handler.
		DecodeService decodeService = documentModel.decodeService;
		UtilsInfo.dateToLong(getNativeTime());
		return decodeService.getP7DataEX(signature, certData, cerType, passwordCertData, nativeTime / 1000);
	}
	
	/**
	 * Embeds the signature data into the document. On success, isFileAlert becomes "1". If
	 * isAerisPDF is false, the file is saved and the result posted by updataPDFView (what 4 or 7).
	 * If it is true, what=44 is posted with the file name and signresult, without saving here. The
	 * method returns "" on every path.
	 */
	public String addP7Data(byte[] signature,int number,boolean isAerisPDF,int signresult){
		try {
			DecodeService decodeService = documentModel.decodeService;
			boolean isFileP7 = decodeService.addP7Data(signature, number);
			Message msg = myHandler.obtainMessage();
			if (isFileP7) {
				isFileAlert = "1";
				if (!isAerisPDF) {
					updataPDFView(decodeService, 0, null);
				} else {
					Bundle b = new Bundle();
					msg.what = 44;
					b.putString("m_fileName", m_fileName);
					b.putInt("signresult", signresult);
					msg.setData(b);
					myHandler.sendMessage(msg);
				}
			} else {
				MuPdfException(activity.getString(R.string.sign_failure));
			}
		} catch (MuPdfCoreStatusException e) {
			MuPdfException(e.getMessage());
		} catch (MuPdfCoreRuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (RuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (Exception e) {
			MuPdfException(activity
					.getString(R.string.client_unknown_error));
		}
		return "";
	}
	
	public String addAnnotImage(int page,int x,int y,int width,int height,byte[] Sealdata,String  name){
		
		// The time is captured before the try block, in milliseconds, and sent in seconds. On
		// success, isFileAlert becomes "5" and updataPDFAnnotView saves the file and posts
		// what=400. A false result posts what=17 with empty text.
		long nativeTime=UtilsInfo.dateToLong(getNativeTime());
		try {
			DecodeService decodeService = documentModel.decodeService;
			boolean isNewWorkSeal = decodeService.addAnnotImage(page, x, y, width, height, Sealdata, name, nativeTime/1000);
			if(isNewWorkSeal){
				isFileAlert="5";
				updataPDFAnnotView(decodeService, 0);
			}else{
				MuPdfException("");
			}
		
		} catch (MuPdfCoreStatusException e) {
			MuPdfException(e.getMessage());
		} catch (MuPdfCoreRuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (RuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (Exception e) {
			MuPdfException(activity
					.getString(R.string.client_unknown_error));
		}
		return "";
	}
	


	/**
	 * 按坐标添加签章
	 * 
	 * @param page
	 * @param x
	 * @param y
	 * @param weigth
	 * @param height
	 * @param pfxCertData
	 * @param certPassword
	 */
	private void addSealFormCoorAddServiceTime(float page, float x, float y,
			int weigth, int height, byte[] pfxCertData, String certPassword,
			byte[] bitmapData, int sealType, int num, String sealId,
			String sealName, byte[] certDate, long nativeTime) {
		// Runs synchronously on the thread started by addSealImgOrgWriterSignImg. A successful
		// SignOutInfo leads to a save through updataPDFView, with its hash data forwarded under
		// "hashData". A failed result is reported with the sign_failure string.
		try {
			DecodeService decodeService = documentModel.decodeService;
			SignOutInfo signOutInfo = decodeService
					.addSignOrWriteAnnotation((int) page, sealName, (int) x,
							(int) y, weigth, height, bitmapData, sealType,
							pfxCertData, certPassword, nativeTime / 1000,bilizhi, false);
			if (signOutInfo.isResult()) {
				updataPDFView(decodeService, 4, signOutInfo.getHashData());
			} else {
				MuPdfException(activity.getString(R.string.sign_failure));
			}
		} catch (MuPdfCoreStatusException e) {
			MuPdfException(e.getMessage());
		} catch (MuPdfCoreRuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (RuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (Exception e) {
			MuPdfException(activity
					.getString(R.string.client_unknown_error));
		}
	}

	/**
	 * Only enqueues a Message, so workers and the UI thread can both call it. The text may be null
	 * when it comes from an exception's getMessage.
	 */
	public void MuPdfException(String var_exception) {
		Message msg = myHandler.obtainMessage();
		Bundle b = new Bundle();
		msg.what = 17;
		b.putString("strException", var_exception);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}

	/**
	 * 关键字定位
	 * 
	 * @param theKeyword
	 * @param theSealKeyword
	 * @param theNum
	 * @param theOffX
	 * @param theOffY
	 * @param theLocation
	 * @param theWidth
	 * @param theHeight
	 * @param intentBmpBase64Byte
	 * @param d_PfxCertData
	 * @param certPassword
	 */
	private void addSealFormOcationModeAddServiceTime(String theKeyword,
			String theSealKeyword, long theNum, int theOffX, int theOffY,
			int theLocation, int theWidth, int theHeight,
			byte[] intentBmpBase64Byte, byte[] d_PfxCertData,
			String certPassword, int sealType, int num, String isUart,
			String sealId, byte[] certDate, long nativeTime) {
		// A true result goes to addSealWriterLog for the certificate check and save. A false
		// result reports the keyword-not-found string. Coordinates, width and height are not
		// truncated on this path because they are already ints.
		try {
			DecodeService decodeService = documentModel.decodeService;
			boolean isNewWorkSeal = decodeService
					.addSealFormOcationModeAnnotation(theKeyword,
							theSealKeyword, theNum, theOffX, theOffY,
							theLocation, theWidth, theHeight,
							intentBmpBase64Byte, d_PfxCertData, certPassword,
							sealType, nativeTime / 1000);
			if (isNewWorkSeal) {
				// isNewWorkSeal is always true at this call, so addSealWriterLog's what=6 branch
				// is not reached from here.
				addSealWriterLog(isNewWorkSeal, certDate, num, isUart, sealId,
						decodeService);
			} else {
				MuPdfException(activity.getString(R.string.theKeyword));
			}
		} catch (MuPdfCoreStatusException e) {
			MuPdfException(e.getMessage());
		} catch (MuPdfCoreRuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (RuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (Exception e) {
			MuPdfException(activity
					.getString(R.string.client_unknown_error));
		}
	}

	/**
	 * 签章结果处理
	 * 
	 * @param isNewWorkSeal
	 * @param certData
	 * @param num
	 * @param isUart
	 * @param SealId
	 * @param decodeService
	 */
	private void addSealWriterLog(boolean isNewWorkSeal, byte[] certData,
			int num, String isUart, String SealId, DecodeService decodeService) {
		// When PFXControl yields a certificate id, isFileAlert becomes "1" and the document is
		// saved through updataPDFView. A null id posts what=18, and the annotation just added by
		// the decode service is not saved here.
		Message msg = myHandler.obtainMessage();
		//如果制作印章成功
		if (isNewWorkSeal) {
			//提取证书信息，获得证书ID，判断证书是否可用
			PFXControl pfxControl=new PFXControl();
            String certId=pfxControl.getCertId(certData);
            if(certId!=null) {
				isFileAlert = "1";
				updataPDFView(decodeService, num, null);
			}else {
				msg.what = 18;
				myHandler.sendMessage(msg);
			}
		} else {
			msg.what = 6;
			myHandler.sendMessage(msg);
		}
	}

	/**
	 * 判断网络是否存在
	 * 
	 * @return
	 */
	public boolean isIntent() {
		// 检测网络
		ConnectionDetector connectionDetector = new ConnectionDetector(
				activity.getApplicationContext());
		// Delegates to ConnectionDetector using the application context rather than the activity.
		Boolean isInternetPresent = connectionDetector
				.isConnectingToInternet();
		return isInternetPresent;
	}

	/**
	 * 保存并更新文档.
	 * 
	 * @param decodeService
	 * @param num
	 * @param hashData
	 */
	public void updataPDFView(DecodeService decodeService, int num,String hashData) {
		// Saves in place to m_fileName. On success it posts what=4 with the file name and
		// hashData, which callers may pass as null. On failure it posts what=7 with no data.
		Message msg = myHandler.obtainMessage();
		boolean saved = decodeService.savePDFFile(m_fileName);
		if (saved) {
			Bundle b = new Bundle();
			msg.what = 4;
			b.putString("m_fileName", m_fileName);
			b.putString("hashData", hashData);
			msg.setData(b);
			myHandler.sendMessage(msg);
		} else {
			msg.what = 7;
			myHandler.sendMessage(msg);
		}
	}

	/**
	 * pageNumer is used as the message what code; the deletion paths pass 160. If the save fails,
	 * the caller-supplied text is reported through MuPdfException instead.
	 */
	public void updataPDFViewNormal(DecodeService decodeService, int pageNumer,
			String exceptionMessage) {
		Message msg = myHandler.obtainMessage();
		boolean saved = decodeService.savePDFFile(m_fileName);
		msg.what = pageNumer;
		if (saved) {
			Bundle b = new Bundle();
			b.putString("m_fileName", m_fileName);
			msg.setData(b);
			myHandler.sendMessage(msg);
		} else {
			MuPdfException(exceptionMessage);
		}
	}

	/**
	 * A successful save posts what=400 with the file name, and a failure reports a fixed text
	 * through MuPdfException.
	 */
	public void updataPDFAnnotView(DecodeService decodeService, int pageNumer) {
		Message msg = myHandler.obtainMessage();
		boolean saved = decodeService.savePDFFile(m_fileName);
		// 修改成功
		if (saved) {
			Bundle b = new Bundle();
			msg.what = 400;
			b.putString("m_fileName", m_fileName);
			msg.setData(b);
			myHandler.sendMessage(msg);
		} else {
			MuPdfException("更新注释失败");
		}
	}

	/**
	 * Same save-and-report shape as updataPDFAnnotView, but success posts what=401.
	 */
	public void updataPDFAnnotDeletView(DecodeService decodeService,
			int pageNumer) {
		Message msg = myHandler.obtainMessage();
		boolean saved = decodeService.savePDFFile(m_fileName);
		// 修改成功
		if (saved) {
			Bundle b = new Bundle();
			msg.what = 401;
			b.putString("m_fileName", m_fileName);
			msg.setData(b);
			myHandler.sendMessage(msg);
		} else {
			MuPdfException("删除注释失败");
		}
	}

	/**
	 * 获取本机Mac地址
	 */
	public String getLocalMacAddress() {
		// Reads the address from the current Wi-Fi connection info through WifiManager obtained
		// from the activity context.
		WifiManager wifi = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * 获取签名详情
	 * 
	 * @param subjectName
	 * @param issuerName
	 * @param contactInfo
	 * @param signDate
	 * @param signReason
	 */
	public void signInfo(String subjectName, String issuerName,
			String contactInfo, String signDate, String signReason,
			String sealFlag) {
		// The extras keys form the contract with SignInfoActivity. activity is the ViewerActivity
		// from the constructor, so startActivity is called on an Activity.
		Intent intent = new Intent();
		intent.setClass(activity, SignInfoActivity.class);
		intent.putExtra("subjectName", subjectName);
		intent.putExtra("issuerName", issuerName);
		intent.putExtra("contactInfo", contactInfo);
		intent.putExtra("signDate", signDate);
		intent.putExtra("signReason", signReason);
		intent.putExtra("sealFlag", sealFlag);
		activity.startActivity(intent);
	}
	
	/**
	 * Same as the six-argument form, with the extra "signer" name and "isverifSucceed" flag added.
	 */
	public void signInfo(String subjectName, String issuerName,
			String contactInfo, String signDate, String signReason,
			String sealFlag,String signer,boolean isverifSucceed) {
		Intent intent = new Intent();
		intent.setClass(activity, SignInfoActivity.class);
		intent.putExtra("subjectName", subjectName);
		intent.putExtra("issuerName", issuerName);
		intent.putExtra("contactInfo", contactInfo);
		intent.putExtra("signDate", signDate);
		intent.putExtra("signReason", signReason);
		intent.putExtra("sealFlag", sealFlag);
		intent.putExtra("signer", signer);
		intent.putExtra("isverifSucceed", isverifSucceed);
		activity.startActivity(intent);
	}

	int numCert;
	/**
	 * Keyword placement inputs, read when addSealImgOrgWriterSignImg runs with ocationMode 2.
	 * Their initial values are an empty keyword and zero offsets and position.
	 */
	String theKeyword = "";
	int offX = 0;
	int offY = 0;
	int position = 0;

	/**
	 * 验证印章
	 */
	public void verifOrDelect(final float x, final float y, final int page) {
		// Hit-tests a tap at (x, y) against every annotation rectangle on the page and collects
		// signature and comment annotations into the shared lists. It posts what=12 only when at
		// least one hit is found, and what=25 when no SD card is present.
		new Thread(new Runnable() {
			public void run() {
				if (FileUtils.isSdCardExist()) {
					try {
						// The bundle sent below holds copies of these three lists, so a later
						// tap cannot change the lists the handler is reading.
						synchronized (ADigitalSignFuntion.this) {
							docHanldlist.clear();
							signaturelist.clear();
							isSignlist.clear();
							DecodeService decodeService = documentModel.decodeService;
							// 获取注释的句柄集合
							ArrayList<Long> arrayList = decodeService
									.findCurPageAllAnnotation(page);
							for (int i = 0; i < arrayList.size(); i++) {
								long docHanld = arrayList.get(i);
								// 获取鼠标点中区域的句柄
								Rect beginRect = decodeService.imageRect(page,
										docHanld);
								// The bounds are strict, so a point on an edge is a miss. For
								// example, with left=10 and right=50, x=10 misses and x=11 hits.
								if (beginRect.left < x && x < beginRect.right
										&& beginRect.top < y && y < beginRect.bottom) {
									// 只处理签章及批注类的注释，类型7单独标记
									int annotType = decodeService
											.isCurAnnotationForSign(page, docHanld);

									// Type 7 is accepted and marked 2 in isSignlist so
									// showSignatureList routes it to the image-annotation menu.
									// Every other accepted type is marked 1.
									if (annotType == 0 || annotType == 1
											|| annotType == 2 || annotType == 5
											|| annotType == 6 || annotType == 7
											|| annotType == 9) {
										// 获取注释ID
										int annotId = decodeService.annotID(page,
												docHanld);
										// The int cast keeps only the low 32 bits of the handle.
										// showSignatureList turns it back into a long with
										// (long)(int), which sign-extends those bits.
										docHanldlist.add((int) docHanld);
										signaturelist.add(annotId);
										if (annotType == 7) {
											isSignlist.add(2);
										} else {
											isSignlist.add(1);
										}
									}
								}
							}
							// Both lists grow together, so the two size checks agree. With no
							// hits, nothing is posted at all.
							if (docHanldlist.size() > 0
									&& signaturelist.size() > 0) {
								Message msg = myHandler.obtainMessage();
								Bundle b = new Bundle();
								msg.what = 12;
								b.putInt("page", page);
								b.putIntegerArrayList("docHanldlist", new ArrayList<Integer>(docHanldlist));
								b.putIntegerArrayList("signaturelist", new ArrayList<Integer>(signaturelist));
								b.putIntegerArrayList("isSignlist", new ArrayList<Integer>(isSignlist));
								msg.setData(b);
								myHandler.sendMessage(msg);
							}
						}
					} catch (MuPdfCoreStatusException e) {
						MuPdfException(e.getMessage());
					} catch (MuPdfCoreRuntimeException e) {
						MuPdfException(e.getMessage());
					} catch (RuntimeException e) {
						MuPdfException(e.getMessage());
					} catch (Exception e) {
						MuPdfException(activity
								.getString(R.string.client_unknown_error));
					}
				} else {
					Message msg = myHandler.obtainMessage();
					msg.what = 25;
					myHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * 弹出框
	 */
	protected void showSignatureList(final int page,
			final ArrayList<Integer> docHanldlist,
			final ArrayList<Integer> signaturelist,
			final ArrayList<Integer> isSignlist,int type,
			final String annotAuthor,final String deletSigner,final AnySignLogBean logBean) {
		// Builds dialogs, so it must run on the UI thread, as a Handler callback does.
		final int listSize=signaturelist.size();
		// This condition holds only when listSize is exactly 1. An empty list falls to the else
		// branch, which shows a list dialog with no items.
		if (listSize <= 1 && listSize > 0) {
			final long docHanld = (long) (int) docHanldlist.get(0);
			// 如果是签章，直接显示签章菜单，不需要在列表弹出框中选择
			if (isSignlist.get(0) == 1) {
				verifOrDelectMenu(docHanld, page,deletSigner,logBean);
			} else {
				annotImageFunction(docHanld, page, type,annotAuthor);
			}
		} else {
			String[] items = new String[listSize];
			for (int i = 0; i < listSize; i++) {
				// Labels combine the page with the annotation id; for example, page 3 and id 7
				// give "Signature3-7".
				items[i] = "Signature" + page + "-"
						+ signaturelist.get(i);
			}
			AlertDialog.Builder listDialog = new AlertDialog.Builder(activity);
			listDialog.setTitle(activity.getString(R.string.signature_list));
			// -1 means no item is preselected. Picking an item opens the matching menu and then
			// cancels the list dialog.
			listDialog.setSingleChoiceItems(items, -1,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							long docHanld = (long) (int) docHanldlist
									.get(which);
							if (isSignlist.get(which) == 1) {
								verifOrDelectMenu(docHanld, page,deletSigner,logBean);
							} else {
								annotImageFunction(docHanld, page, type,annotAuthor);
							}
							dialog.cancel();
						}
					});
			listDialog.create();
			listDialog.show();
		}
	}

	/**
	 * type 1 always offers the detail and delete menu. type 2 offers it only when getIsAllowModify
	 * approves annotAuthor, and otherwise opens details directly. Any other type opens details
	 * directly. In the menu, position 2 ("取消") does nothing.
	 */
	protected void annotImageFunction(final long docHanld, final int page,int type,final String annotAuthor) {
		final DecodeService decodeService = documentModel.decodeService;
		if(type==1){
			  new AlertView("菜单", null, null, null, new String[] {
			   "批注详情", "批注删除", "取消" }, activity, AlertView.Style.Alert, new OnItemClickListener() {
			   @Override
			   public void onItemClick(Object obj, int position) {
			    if (position == 0) {
			     getAnnotImage(page, docHanld);
			    } else if (position == 1) {
			     deletAnnotImage(page, docHanld);
			    }
			   }
			  }).show();
		}else if(type==2){
			if(decodeService.getIsAllowModify(page, docHanld,annotAuthor)){
				  new AlertView("菜单", null, null, null, new String[] {
				   "批注详情", "批注删除", "取消" }, activity, AlertView.Style.Alert, new OnItemClickListener() {
				   @Override
				   public void onItemClick(Object obj, int position) {
				    if (position == 0) {
				     getAnnotImage(page, docHanld);
				    } else if (position == 1) {
				     deletAnnotImage(page, docHanld);
				    }
				   }
				  }).show();
			}else{
				getAnnotImage(page, docHanld);
			}
		}else{
			getAnnotImage(page, docHanld);
		}
	}

	/**
	 * 展示功能菜单
	 */
	protected void verifOrDelectMenu(final long docHanld, final int page,final String name_str,final AnySignLogBean logBean) {
		//没有签名人时只显示签章信息，不能撤销
		if(name_str==null){
			verifUserAnnotationSign1(page, docHanld);
		}else{
			// Position 0 shows verification and seal info. Position 1 revokes through the
			// four-argument delectInkAnnotation, which fills logBean. Position 2 only closes the
			// menu.
			new AlertView("菜单", null, null, null, new String[] {
					"签章信息", "签章撤销", "取消" }, activity, AlertView.Style.Alert, new OnItemClickListener() {
				@Override
				public void onItemClick(Object obj, int position) {
					if (position == 0) {
						verifUserAnnotationSign1(page, docHanld);
					} else if (position == 1) {
						delectInkAnnotation(page, docHanld,name_str,logBean);
					}
				}
			}).show();
		}
	}

	/**
	 * 获取pfx证书
	 * 
	 * @return
	 */
	private  byte[] getPfxDataBase64() {
		// When "pfxDataBase64" is absent, a null string is handed to the decoder.
		mPre = activity.getSharedPreferences(DATASTORAGE_Preference_FILE_NAME, Context.MODE_PRIVATE);
		byte[] pfxCertData=null;
		String pfxDataBase64Str = null;
		// 获取系统相关参数
		pfxDataBase64Str = mPre.getString("pfxDataBase64", null);
		// A missing or undecodable value leaves the result null, and setUserCertPassword answers
		// that with the cannot_find_cert hint.
		pfxCertData = Xmlread.getFromBASE64Byte(pfxDataBase64Str);
		return pfxCertData;
	}

	/**
	 * 输入证书密码
	 */
	protected void setUserCertPassword(final int page, final long docHanld,final int type) {
		// Asks for the certificate password in a dialog. The positive button checks the stored PFX
		// data against the password through PFXControl, then starts the six-argument
		// delectInkAnnotation with the encoded certificate, passing type as num.
		final EditText view = new EditText(activity);
		view.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.password_tip))
				.setView(view)
				.setPositiveButton(activity.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
                                byte[] certData=null;
								String certPassword = view.getText().toString()
										.trim();
								byte[] pfxCertData=getPfxDataBase64();
								if(pfxCertData!=null){
									// toString never returns null, so only the empty check
									// matters. Because of trim, a password of only spaces counts
									// as empty and closes the dialog without any message.
									if (certPassword == null
											|| "".equals(certPassword)) {
										return;
									} else {
										PFXControl pfxControl = new PFXControl();
										// A null certificate is taken as a wrong password and
										// shows the password_error hint.
										Certificate certificate = pfxControl.getCertificate(pfxCertData, null, certPassword);
										//如果可以获得证书对象信息，则证书可用，否则 不可用
										if (certificate != null) {
				                				try {
													certData = certificate.getEncoded();
													delectInkAnnotation(page, docHanld,pfxCertData,certPassword,type, certData);
												} catch (CertificateEncodingException e) {
													HintMessage.presentation(activity,activity.getString(R.string.analysis_cert_Exception));
												}
										} else {
											HintMessage.presentation(activity,activity.getString(R.string.password_error));
										}
									}
								}else{
									HintMessage.presentation(activity,activity.getString(R.string.cannot_find_cert));
								}

								
							}
						})
				.setNegativeButton(activity.getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create().show();
	}

	/**
	 * 验证签名并读取签章信息
	 */
	public void verifUserAnnotationSign1(final int page, final long docHanld) {
		// Verifies first, then reads the annotation's details, and posts both as what=19. If
		// either decode call throws, no what=19 is sent and only the error message is posted.
		new Thread(new Runnable() {
			public void run() {
				// 核对证书的有效性和完整性校验验证
				try{
				DecodeService decodeService = documentModel.decodeService;
				boolean verified = decodeService.verifUserAnnotationSign(page,
						docHanld);
				Message msg = myHandler.obtainMessage();
				Bundle b = new Bundle();
				msg.what = 19;
				b.putBoolean("fal", verified);
				SignInfo SignInfo = decodeService.findCurPageAnnotation(page,
						docHanld);
				b.putLong("docHanld", docHanld);
				b.putString("subjectName", SignInfo.getCert_subject());
				b.putString("issuerName", SignInfo.getCert_issuer());
				b.putString("contactInfo", SignInfo.getContactInfo());
				b.putString("signDate", SignInfo.getSignDate());
				b.putString("signReason", SignInfo.getSignReason());
				// sealFlag is stored as an int here, although signInfo takes it as a String when
				// starting SignInfoActivity.
				b.putInt("sealFlag", SignInfo.getFlag());
				b.putString("signer", SignInfo.getSigner_name());
				b.putInt("page", page);
				msg.setData(b);
				myHandler.sendMessage(msg);
				}catch (MuPdfCoreStatusException e) {
					MuPdfException(e.getMessage());
				} catch (MuPdfCoreRuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (RuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (Exception e) {
					MuPdfException(activity
							.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}

	/**
	 * Posts only the verification flag, as what=13 under "fal". As in verifOrDelect, a missing SD
	 * card posts what=25 before any decode work.
	 */
	public void verifUserAnnotationSign(final int page, final long docHanld) {
		new Thread(new Runnable() {
			public void run() {
				if (FileUtils.isSdCardExist()) {
					// 核对证书的有效性和完整性校验验证
					try{
					DecodeService decodeService = documentModel.decodeService;

					boolean verified = decodeService.verifUserAnnotationSign(page,docHanld);
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					msg.what = 13;
					b.putBoolean("fal", verified);
					msg.setData(b);
					myHandler.sendMessage(msg);
					}catch (MuPdfCoreStatusException e) {
						MuPdfException(e.getMessage());
					} catch (MuPdfCoreRuntimeException e) {
						MuPdfException(e.getMessage());
					} catch (RuntimeException e) {
						MuPdfException(e.getMessage());
					} catch (Exception e) {
						MuPdfException(activity
								.getString(R.string.client_unknown_error));
					}
				} else {
					Message msg = myHandler.obtainMessage();
					msg.what = 25;
					myHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Posts the same what=19 as verifUserAnnotationSign1 but without "fal" or "signer". A handler
	 * reading getBoolean("fal") from this message gets the Bundle default of false.
	 */
	public void readSignInfo(final int page, final long docHanld) {
		new Thread(new Runnable() {
			public void run() {
                	try {
                		DecodeService decodeService = documentModel.decodeService;
					SignInfo SignInfo = decodeService.findCurPageAnnotation(page,docHanld);
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					msg.what = 19;
					b.putLong("docHanld", docHanld);
					b.putString("subjectName", SignInfo.getCert_subject());
					b.putString("issuerName", SignInfo.getCert_issuer());
					b.putString("contactInfo", SignInfo.getContactInfo());
					b.putString("signDate", SignInfo.getSignDate());
					b.putString("signReason", SignInfo.getSignReason());
					b.putInt("sealFlag", SignInfo.getFlag());
					b.putInt("page", page);
					msg.setData(b);
					myHandler.sendMessage(msg);
                	}catch (MuPdfCoreStatusException e) {
						MuPdfException(e.getMessage());
					} catch (MuPdfCoreRuntimeException e) {
						MuPdfException(e.getMessage());
					} catch (RuntimeException e) {
						MuPdfException(e.getMessage());
					} catch (Exception e) {
						MuPdfException(activity
								.getString(R.string.client_unknown_error));
					}
			}
		}).start();
	}

	/**
	 * 删除签章，结果通过消息返回
	 */

	public void delectInkAnnotation(final int page, final long docHanld,
			final byte[] intentPfxCertData,final String certPassword,final int num,final byte[] delectCertData) {
		// Deletes with an empty author string and does not save the file. It posts what=16 with
		// the result under "delectNum" and echoes the PFX data, certificate bytes, password and
		// num, so the handler can carry on with them.
		new Thread(new Runnable() {
			public void run() {
				try{
				DecodeService decodeService = documentModel.decodeService;
				boolean deleted = decodeService.delectInkAnnotation(page,docHanld,"");
				Message msg = myHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putBoolean("delectNum", deleted);
				b.putInt("num", num);
				b.putByteArray("pfxCertData", intentPfxCertData);
				b.putByteArray("certDate", delectCertData);
				b.putString("certPassword", certPassword);
				msg.what = 16;
				msg.setData(b);
				myHandler.sendMessage(msg);
				}catch (MuPdfCoreStatusException e) {
					MuPdfException(e.getMessage());
				} catch (MuPdfCoreRuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (RuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (Exception e) {
					MuPdfException(activity
							.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}
	
	/**
	 * 撤销签章，并把证书和哈希写入日志对象
	 */

	public void delectInkAnnotation(final int page, final long docHanld,final String name_str,final AnySignLogBean logBean) {
		new Thread(new Runnable() {
			public void run() {
				try{
				DecodeService decodeService = documentModel.decodeService;
				// The P7 info is read before the annotation is deleted. On success, its CertData
				// and HashData fields are copied into the caller's logBean, which is changed in
				// place.
				String getP7Data = decodeService.getInfoFromP7(page,docHanld);
				boolean deleted = decodeService.delectInkAnnotation(page,docHanld,name_str);
				if(deleted){
					String certData=(String) gsonUtil.getInstance().getValue(getP7Data, "CertData");
					String hashData=(String) gsonUtil.getInstance().getValue(getP7Data, "HashData");
					logBean.setFile_hash(hashData);
					logBean.setCert(certData);
					// Saves and posts what=160, or reports "文档刷新有误" if saving fails.
					updataPDFViewNormal(decodeService, 160, "文档刷新有误");
				}else{
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					// The failure message carries an empty Bundle, so a handler reading
					// "delectNum" gets false.
					msg.what = 16;
					msg.setData(b);
					myHandler.sendMessage(msg);
				}
				}catch (MuPdfCoreStatusException e) {
					MuPdfException(e.getMessage());
				} catch (MuPdfCoreRuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (RuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (Exception e) {
					MuPdfException(activity
							.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}

	/**
	 * A successful delete saves and posts what=401 through updataPDFAnnotDeletView. A refusal
	 * posts what=41 with "deletAnnotImage" set to false and does not save.
	 */
	public void deletAnnotImage(final int page, final long docHanld) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
				DecodeService decodeService = documentModel.decodeService;
				boolean deletAnnotImage = decodeService.deletAnnotImage(page,docHanld);
				if (deletAnnotImage) {
					updataPDFAnnotDeletView(decodeService, 0);
				} else {
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putBoolean("deletAnnotImage", deletAnnotImage);
					msg.what = 41;
					msg.setData(b);
					myHandler.sendMessage(msg);
				}
				}catch (MuPdfCoreStatusException e) {
					MuPdfException(e.getMessage());
				} catch (MuPdfCoreRuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (RuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (Exception e) {
					MuPdfException(activity
							.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}

	/**
	 * Posts the annotation's comment info as what=42 together with its handle. putSerializable
	 * requires AnnotInfo to be Serializable.
	 */
	public void getAnnotImage(final int page, final long docHanld) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
				AnnotInfo AnnotInfo = documentModel.decodeService.getCommentannotInfo(page,docHanld);
				Message msg = myHandler.obtainMessage();
				Bundle b = new Bundle();
				msg.what = 42;
				b.putSerializable("AnnotInfo", AnnotInfo);
				b.putLong("docHanld", docHanld);
				msg.setData(b);
				myHandler.sendMessage(msg);
				}catch (MuPdfCoreStatusException e) {
					MuPdfException(e.getMessage());
				} catch (MuPdfCoreRuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (RuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (Exception e) {
					MuPdfException(activity
							.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}

	/**
	 * 批注修改
	 */
	public void modifyAnnotComment(final int pageNumber, final long annotHandle,
			final String newContent, final String title, final String jstrsubject) {
		// Posts only the boolean result as what=43. The modified document is not saved by this
		// method.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
				DecodeService decodeService = documentModel.decodeService;
				boolean annotModifyResult = decodeService.modifyAnnotComment(pageNumber,annotHandle, newContent, title,jstrsubject);
				Message msg = myHandler.obtainMessage();
				Bundle b = new Bundle();
				msg.what = 43;
				b.putBoolean("annotModifyResult", annotModifyResult);
				msg.setData(b);
				myHandler.sendMessage(msg);
				}catch (MuPdfCoreStatusException e) {
					MuPdfException(e.getMessage());
				} catch (MuPdfCoreRuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (RuntimeException e) {
					MuPdfException(e.getMessage());
				} catch (Exception e) {
					MuPdfException(activity
							.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}

	/**
	 * Runs on the caller's thread. The decode service finds searchText and places one seal, with
	 * the time sent in seconds. isFileAlert is set to "1" as soon as the seal succeeds, even if
	 * the save that follows fails. Success posts what=44 with the page number under "signresult"
	 * and the hash under "signHash". A failed save posts what=7. A failed search or seal posts
	 * what=45 and echoes isSealPosition.
	 */
	public void addsearchTextAndAddOneSeal(final String searchText,
			final int offX, final int offY,
			final byte[] pfxCertData,
			final byte[] SealImgData, final String sealElement, final int num,
			final String sealalt,final byte[] certDate,
			final int isSealPosition,final long signTime) {
		try{
			DecodeService decodeService = documentModel.decodeService;
			long nativeTime=UtilsInfo.dateToLong(getNativeTime());
			if(signTime!=0){
				nativeTime=signTime;
			}
			SignOutInfo signOutInfo = decodeService
					.addsearchTextAndAddOneSeal(searchText, sealalt, offX, offY,
							pfxCertData, SealImgData, sealElement,
							num, nativeTime / 1000, 0,false);
			Message msg = myHandler.obtainMessage();
			if (signOutInfo.isResult()) {
				isFileAlert = "1";
				boolean saved = decodeService.savePDFFile(m_fileName);
				if (saved) {
					Bundle b = new Bundle();
					msg.what = 44;
					b.putString("m_fileName", m_fileName);
					b.putInt("signresult", signOutInfo.getPageNum());
					b.putString("signHash", signOutInfo.getHashData());
					msg.setData(b);
					myHandler.sendMessage(msg);
				} else {
					msg.what = 7;
					myHandler.sendMessage(msg);
				}
			} else {
				msg.what = 45;
				Bundle b = new Bundle();
				b.putInt("isSealPosition", isSealPosition);
				msg.setData(b);
				myHandler.sendMessage(msg);
			}
		}catch (MuPdfCoreStatusException e) {
			MuPdfException(e.getMessage());
		} catch (MuPdfCoreRuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (RuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (Exception e) {
			MuPdfException(activity
					.getString(R.string.client_unknown_error));
		}
	}
	
	public void getSearchTextAndGetPos(String searchText,
			int isSealPosition) {
		try{
		DecodeService decodeService = documentModel.decodeService;
		String getSearchTextAndGetPos = decodeService.getSearchTextAndGetPos(
				searchText, 1);
		Message msg = myHandler.obtainMessage();
		// An empty string means the text was not found, and what=45 is posted. A null result would
		// throw here, inside the try, and be reported through MuPdfException.
		if (!getSearchTextAndGetPos.equals("")) {
			Bundle b = new Bundle();
			msg.what = 55;
			b.putString("getSearchTextAndGetPos", getSearchTextAndGetPos);
			msg.setData(b);
			myHandler.sendMessage(msg);
		} else {
			msg.what = 45;
			Bundle b = new Bundle();
			b.putInt("isSealPosition", isSealPosition);
			msg.setData(b);
			myHandler.sendMessage(msg);
		}
		}catch (MuPdfCoreStatusException e) {
			MuPdfException(e.getMessage());
		} catch (MuPdfCoreRuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (RuntimeException e) {
			MuPdfException(e.getMessage());
		} catch (Exception e) {
			MuPdfException(activity
					.getString(R.string.client_unknown_error));
		}
	}

	/**
	 * 获取时间戳
	 * 
	 * @param date
	 *            服务授权信息
	 * @param var_result
	 *            时间戳返回结果
	 */
	public void getTimestamp(DeployServicLicense date,GetTimeStampResult var_result){
		// The callback must be stored before execute, because onPostExecute reads stampResult on
		// the UI thread.
		stampResult=var_result;
		new GetTimestampAsyn().execute(date);
	}
	
	/**
	 * 返回时间戳结果
	 *
	 */
	class GetTimestampAsyn extends AsyncTask<DeployServicLicense, Void, String>{

		@Override
		protected String doInBackground(DeployServicLicense... params) {
			//请求地址
			String URL=params[0].getServiceUrl();
			String signType=params[0].getSignType();
			
			//获取公共参数部分
			String postUrlInfo = PostInfoUtils.getPostUrlInfo("get.timestamp", null);
			
			//计算签名
			String s = postUrlInfo + "&sign="
					+ (signType.equals("RSA")
							? aztSignVerify.getSign(
									Base64Tool.getFromBASE64ByteEncodeByte(postUrlInfo),
									params[0].getUserPrikey().getBytes(), 0, 0)
							: aztSignVerify.getSign(
									Base64Tool.getFromBASE64ByteEncodeByte(postUrlInfo),
									params[0].getUserPrikey().getBytes(), 3, 1)
							);
			 // Sent as a request to URL?query with a null second argument, on the AsyncTask
			 // background thread.
			 String result = HttpHelper.request(URL+"?"+s, null);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null or empty body is reported to the callback as a network error.
			if(TextUtils.isEmpty(result)){
				if(stampResult!=null) stampResult.getResult(false, "网络请求错误");
			}else{
				try {
					// The expected shape is {"response":{"code":..., "sub_msg":...,
					// "timestamp":...}}. sub_msg is read before code is checked, so a success
					// reply that lacks sub_msg still ends in the "数据解析异常" result.
					JSONObject response=new JSONObject(result).getJSONObject("response");
					String code=response.getString("code");
					String sub_msg=response.getString("sub_msg");
					if(code.equals("0")){
						String timestamp=response.getString("timestamp");
						if(stampResult!=null) stampResult.getResult(true, timestamp);
					}else{
						if(stampResult!=null) stampResult.getResult(false, sub_msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(stampResult!=null) stampResult.getResult(false, "数据解析异常");
				}
			}
		
		}
	}
	
	/**
	 * 上传AnySign日志
	 * @param dataBean
	 *            AZT日志类
	 */
	public void uploadSignLog(AnySignLogBean dataBean){
		// Fire-and-forget on a new thread. The bean is turned into JSON with Gson and passed
		// through AESSignESAUtils.jiami with the license's getAesSecretkey value. It is then
		// wrapped as the "sign.seal.log.save" method, signed by getPostInfoSign and requested.
		// Nothing is posted to the handler; the reply's "response" field is only passed through
		// jiemi and logged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				//获取公共消息字符串
				String postUrlInfo = PostInfoUtils.getPostUrlInfo("sign.seal.log.save",
						AESSignESAUtils.jiami(new GsonBuilder().create().toJson(dataBean,AnySignLogBean.class).toString()
								,AZTPDFSignSDK.getServicLicense().getAesSecretkey()));
				//计算签名
				String postUrlSign = PostInfoUtils.getPostInfoSign(postUrlInfo);
				//请求数据
				final String response = HttpHelper.request(AZTPDFSignSDK.getServicLicense().getServiceUrl() + "?" + postUrlSign,null);
				if(!TextUtils.isEmpty(response)){
					try {
						Log.i("hexy", "response--->"+AESSignESAUtils.jiemi(new JSONObject(response).getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 签章的撤销操作
	 * 
	 * @param page
	 *            页数
	 * @param pfxCertData
	 * @param certPassword
	 * @param sealId
	 * @param sealName
	 * @param cerCertDate
	 *            证书转成二进制之后的数据
	 */
	public void delectSealOrWriteUpdataPDFView(final int page,
			final byte[] pfxCertData, final String certPassword,
			final String sealId, final String sealName,
			final byte[] cerCertDate) {
		// Deletes nothing itself. It checks that cerCertDate yields a certificate id, then sets
		// isFileAlert to "2", saves, and posts what=160. A null id posts what=18 without saving.
		new Thread(new Runnable() {
			public void run() {
				DecodeService decodeService = documentModel.decodeService;
				//获得当前证书的信息
				PFXControl pfxControl = new PFXControl();
				String certId = pfxControl.getCertId(cerCertDate);
				if (certId != null) {
					isFileAlert = "2";
					updataPDFViewNormal(decodeService, 160, "文档刷新有误");
				} else {
					Message msg = myHandler.obtainMessage();
					msg.what = 18;
					myHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	public String getIsFileAlert() {
		return isFileAlert;
	}

	/**
	 * Dismisses whichever dialog a tip method stored last, and keeps the reference.
	 */
	public void setM_Dialog() {
		if (m_Dialog != null) {
			m_Dialog.dismiss();
		}
	}

	/**
	 * Clears the shared hit lists; pending messages hold their own copies.
	 */
	public synchronized void clearArrayList() {
		// Holds the same instance lock as verifOrDelect's scan, so a clear cannot land halfway
		// through a refill.
		docHanldlist.clear();
		signaturelist.clear();
		isSignlist.clear();
	}

	/***
	 * 该线程用于验签前检查文档结构及签名状态
	 **/
	class beforeVerifyPDFThread extends AsyncTask<Integer, Void, BatchValidationBean>{

		@Override
		protected BatchValidationBean doInBackground(Integer... params) {
			
			// If docIsBroken returns 0, params[1]==0 runs a batch validation and takes DOCSTATUS
			// from its JSON, while DOCSIGNINFO is set to a fixed invalid-signature text whatever
			// the result. Any non-zero request skips validation and reports status "0". A broken
			// document reports status "1". Every exception also sets status "1" with its message.
			BatchValidationBean bean=new BatchValidationBean();
			try{
				DecodeService decodeService = documentModel.decodeService;
				if(decodeService.docIsBroken()==0){
					if(params[1]==0){
						String batchValidationXml= documentModel.decodeService.batchValiAnnotation(params[0]);
						JSONObject object=new JSONObject(batchValidationXml);
						bean.setDOCSIGNINFO("至少有一个签名是无效的");
						bean.setDOCSTATUS(object.getString("DOCSTATUS"));
					}else{
						bean.setDOCSIGNINFO("");
						bean.setDOCSTATUS("0");
					}
				}else{
					bean.setDOCSIGNINFO("文档结构已损坏");
					bean.setDOCSTATUS("1");
				}
				
			} catch (MuPdfCoreStatusException e) {
				bean.setDOCSIGNINFO(e.getMessage());
				bean.setDOCSTATUS("1");
			} catch (MuPdfCoreRuntimeException e) {
				bean.setDOCSIGNINFO(e.getMessage());
				bean.setDOCSTATUS("1");
			} catch (RuntimeException e) {
				bean.setDOCSIGNINFO(e.getMessage());
				bean.setDOCSTATUS("1");
			} catch (Exception e) {
				bean.setDOCSIGNINFO(activity.getString(R.string.client_unknown_error));
				bean.setDOCSTATUS("1");
			}
			return bean;
		}

		//接口返回
		@Override
		protected void onPostExecute(BatchValidationBean bean) {
			// Each path in doInBackground sets DOCSTATUS, so it is not null here. For example,
			// request 0 with a JSON DOCSTATUS of "1" calls the callback with false and the fixed
			// invalid-signature text.
			if(bean.getDOCSTATUS().equals("0")){
				verifyPDF.getResult(true, "");
			}else{
				verifyPDF.getResult(false, bean.getDOCSIGNINFO());
			}
			super.onPostExecute(bean);
		}
		
	};

}
