// Stand-in for the face-liveness SDK's status enum (the vendor's offline liveness SDK can't be had here).
package cn.unitid.liveness;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout
}
