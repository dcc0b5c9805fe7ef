// Stand-in for the DCloud uni-app runtime's ICallBack (io.dcloud, a host runtime that can't be had here).
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object data);
}
