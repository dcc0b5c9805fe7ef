/*
 * Validates request objects before use, returning true only when the fields required by the
 * object's type code are present. Each method branches on a type number and rejects unknown
 * numbers. The seal check also parses coordinate text and writes page, x and y back into the
 * object it checks.
 */
package com.fenmevo.tool;

import azt.com.tools.InfoCheckUtils;

import com.fenmevo.bean.EditNotation;
import com.fenmevo.data.DeployServicLicense;
import com.fenmevo.data.SignCert;
import com.fenmevo.data.SignSealImg;

import java.util.regex.Pattern;

/**
 * 参数的校验
 */
public class ParameterCheck {

    /**
     * 校验服务参数，true:正确 false:有误
     */
    public static boolean checkSetDeployServicLicense(DeployServicLicense deployServicLicense) {
        // A null license, or any service type other than 1, 2 or 3, fails.
        if (deployServicLicense != null) {

            if (deployServicLicense.getServiceType() == 1) {
                // Type 1 needs all seven fields non-empty, type 2 only the URL, and type 3 the
                // mobile server, app id and token.
                return !NormalUtils.checkIsEmpty(
                        deployServicLicense.getServiceUrl(),
                        deployServicLicense.getAesSecretkey(),
                        deployServicLicense.getAppId(),
                        deployServicLicense.getAppToken(),
                        deployServicLicense.getPlatPubkey(),
                        deployServicLicense.getUserPrikey(),
                        deployServicLicense.getSignType());
            } else if (deployServicLicense.getServiceType() == 2) {
                return !NormalUtils.checkIsEmpty(deployServicLicense.getServiceUrl());
            } else if (deployServicLicense.getServiceType() == 3) {
                return !NormalUtils.checkIsEmpty(deployServicLicense.getMobileSever(),
                        deployServicLicense.getAppId(),
                        deployServicLicense.getAppToken());
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * 设置签章，印章图片的参数校验
     */
    public static boolean checkSetSignSealImg(SignSealImg signSealImg) {
        // signSealImg must be non-null; type -1 or a missing signer fails before the type is
        // examined.
        if (signSealImg.getSealImgType() == -1 || NormalUtils.checkIsEmpty(signSealImg.getSealSigner())) {
            return false;
        }
        if (signSealImg.getSealImgType() == 1) {
            // Image type 1 also needs image data, types 2 and 3 only need a valid position, and
            // any other type fails.
            if (signSealImg.getSealImgData() == null || signSealImg.getSealImgData().equals("")) {
                return false;
            }
            //校验位置
            return checkSealPositionType(signSealImg);
        }

        if (signSealImg.getSealImgType() == 2) {
            return checkSealPositionType(signSealImg);
        }
        if (signSealImg.getSealImgType() == 3) {
            return checkSealPositionType(signSealImg);
        }
        return false;
    }

    /**
     * Position type 2 needs content. Type 3 parses "page&x&y", so "2&100&300" sets page 2, x 100
     * and y 300 on the object. Non-numeric parts return false. Other position types pass
     * unchecked.
     */
    private static boolean checkSealPositionType(SignSealImg sealImgData) {
        if (sealImgData.getSealPositionType() == 2) {
            return !NormalUtils.checkIsEmpty(sealImgData.getSealPositonContent());
        }
        if (sealImgData.getSealPositionType() == 3) {
            //坐标格式：页码&x&y
            if (NormalUtils.checkIsEmpty(sealImgData.getSealPositonContent())) {
                return false;
            }
            //输入的参数
            Pattern pattern = Pattern.compile("&");
            String[] split = pattern.split(sealImgData.getSealPositonContent());
            // Pattern.split drops trailing empty parts, so 2&100& yields two parts and fails, as
            // does 1&2&3&4 with four.
            if (split.length != 3) {
                return false;
            }
            // An x written as exactly 0 is rejected before any parsing.
            if (split[1].equals("0")) {
                return false;
            }
            try {
                // The setters run in order, so if y fails to parse, page and x have already been
                // written to the object.
                sealImgData.setPage(Integer.parseInt(split[0]));
                sealImgData.setX(Integer.parseInt(split[1]));
                sealImgData.setY(Integer.parseInt(split[2]));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置证书的校验
     */
    public static boolean checkSignCert(SignCert signCert) {
        // Type 1 needs certificate data and password, type 2 needs nothing, 3 and 4 need their
        // objects, and 5 needs content for whose four face-auth fields InfoCheckUtils.checkEmpty
        // returns false; other types fail.
        if (signCert.getSignCertType() == 1) {
            return !NormalUtils.checkIsEmpty(signCert.getSignCertData(), signCert.getSignCertPwd());
        } else if (signCert.getSignCertType() == 2) {
            //无需证书，直接下一步即可
            return true;
        } else if (signCert.getSignCertType() == 3) {
            return signCert.getEasySignSafetyObject() != null;
        } else if (signCert.getSignCertType() == 4) {
            return signCert.getDriverSignObject() != null;
        } else if (signCert.getSignCertType() == 5) {
            //人脸识别证书
            return signCert.getSignCertContent() != null
                    && !InfoCheckUtils.checkEmpty(signCert.getSignCertContent().getFaceAuthAccount(),
                    signCert.getSignCertContent().getFaceAuthPwd(),
                    signCert.getSignCertContent().getUser_pwd(),
                    signCert.getSignCertContent().getUser_id());
        } else {
            return false;
        }
    }

    /**
     * 校验批注的参数是否正常
     * @return true:校验通过，false:校验失败
     */
    public static boolean checkEditNotation(EditNotation editNotation){
        // An author is required for every annotation; type 2 also needs a non-empty image byte
        // array, and other types pass.
        if (NormalUtils.checkIsEmpty(editNotation.getAnnotAuthor())){
            return false;
        }
        if (editNotation.getAnnotType() == 2){
            return editNotation.getAnnotImgData() != null && editNotation.getAnnotImgData().length != 0;
        }
        return true;


    }
}
