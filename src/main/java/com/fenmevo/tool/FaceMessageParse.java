/*
 * Turns a face-verification result code and message key into Chinese text for the user, choosing a
 * fixed phrase for each known pair and otherwise joining the code and message with a comma.
 */
package com.fenmevo.tool;

/**
 *
 * 人脸验证错误解析工具类
 */
public class FaceMessageParse {
    /**
     * 人脸验证信息解析
     */
    public static String getFaceMessage(String message,int code) {
        // Each branch appends exactly one phrase, so the result is that phrase alone.
        String msg = "";

        // Code 2000 never reads message, so it may be null there; the other listed codes call
        // message.equals and need a non-null message.
        if (code == 2000) {
            msg += "认证失败,请对本人进行拍摄";
        } else if (code == 3000) {
            if (message.equals("NO_ID_CARD_NUMBER")) {
                msg += "无此身份证号";
            } else if (message.equals("ID_NUMBER_NAME_NOT_MATCH")) {
                msg += "身份证号，姓名不匹配";
            } else if (message.equals("NO_FACE_FOUND")) {
                msg += "参考照片中找不到人脸";
            } else if (message.equals("NO_ID_PHOTO")) {
                msg += "无法获取参考照片";
            } else if (message.equals("PHOTO_FORMAT_ERROR")) {
                msg += "参考照片格式错误";
            } else {
                // An unknown key under a known code falls back to code,message, so 3000 with FOO
                // gives 3000,FOO.
                msg += code + "," + message;
            }
        } else if (code == 4100) {

            if (message.equals("FAIL_LIVING_FACE_ATTACK")) {
                msg += "未经过活体判断，可能的原因：是假脸攻击";
            } else if (message.equals("VIDEO_LACK_FRAMES")) {
                msg += "获取到的活体数据故障，请换一台手机重试";
            } else if (message.equals("FAIL_EYES_CLOSE_DETECTION")) {
                msg += "未通过闭眼检测，活体失败";
            } else {
                msg += code + "," + message;
            }
        } else if (code == 4200) {
            if (message.equals("USER_CANCELLATION")) {
                msg += "认证失败,用户取消认证";
            } else if (message.equals("MOBILE_PHONE_NO_AUTHORITY")) {
                msg += "没有权限（运动传感器、存储、相机）";
            } else if (message.equals("ACTION_ERROR")) {
                msg += "认证失败,用户动作错误";
            } else if (message.equals("USER_TIMEOUT")) {
                msg += "认证失败,验证过程超时";
            } else if (message.equals("VERIFICATION_FAILURE")) {
                msg += "认证失败,验证失败";
            } else if (message.equals("UNDETECTED_FACE")) {
                msg += "认证失败,未检测到人脸";
            } else if (message.equals("ACTION_ERROR")) {
                msg += "认证失败,用户动作错误";
            } else {
                msg += code + "," + message;
            }
        } else if (code == 5000) {
            if (message.equals("BALANCE_NOT_ENOUGH")) {
                msg += "余额不足";
            } else if (message.equals("ACCOUNT_DISCONTINUED")) {
                msg += "用户帐号已停用";
            } else {
                msg += code + "," + message;
            }
        } else if (code == 6000) {
            // USER_CANCEL gives the same text as USER_CANCELLATION under 4200, and
            // LIVENESS_DETECT_FAILED and LIVENESS_FAILURE give the same phrase.
            if (message.equals("USER_CANCEL")) {
                msg += "认证失败,用户取消认证";
            } else if (message.equals("NO_CAMERA_PERMISSION")) {
                msg += "没有打开相机的权限，请开启权限后重试";
            } else if (message.equals("LIVENESS_DETECT_FAILED")) {
                msg += "认证失败,活体检测不通过";
            } else if (message.equals("DEVICE_NOT_SUPPORT")) {
                msg += "无法启动相机，请确认摄像头功能完好";
            } else if (message.equals("FACE_INIT_FAIL")) {
                msg += "无法启动人脸识别，请稍后重试";
            } else if (message.equals("LIVENESS_FAILURE")) {
                msg += "认证失败,活体检测不通过";
            } else if (message.equals("INIT_FAILED")) {
                msg += "初始化失败";
            } else {
                msg += code + "," + message;
            }
        } else if (code == 9000) {
            // Both timeout keys map to the same text.
            if (message.equals("LIVING_OVERTIME")) {
                msg += "操作超时，由于用户在长时间没有进行操作";
            } else if (message.equals("LIVENESS_TIME_OUT")) {
                msg += "操作超时，由于用户在长时间没有进行操作";
            } else {
                msg += code + "," + message;
            }
        } else {
            // Codes outside the listed set never inspect message, and a null message becomes the
            // text null, so 7000 with null gives 7000,null.
            msg += code + "," + message;
        }
        return msg;
    }

}
