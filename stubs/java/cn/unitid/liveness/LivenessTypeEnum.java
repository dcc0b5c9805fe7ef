// Stand-in for the face-liveness SDK's action enum (the vendor's offline liveness SDK can't be had here).
package cn.unitid.liveness;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadLeft, HeadRight, HeadLeftOrRight, HeadUp, HeadDown
}
