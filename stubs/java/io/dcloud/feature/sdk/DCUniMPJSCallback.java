// Stand-in for the DCloud uni-app runtime's DCUniMPJSCallback (io.dcloud): the reply handle that comes
// with a mini program's event. The app's handler answers nothing through it, so it holds nothing.
package io.dcloud.feature.sdk;

public class DCUniMPJSCallback {
}
