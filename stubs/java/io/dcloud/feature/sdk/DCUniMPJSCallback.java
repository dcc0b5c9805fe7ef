// Stand-in for the DCloud uni-app runtime's DCUniMPJSCallback (io.dcloud): the reply handle a mini
// program passes with an event. No mini program runs here, so none is ever made.
package io.dcloud.feature.sdk;

public class DCUniMPJSCallback {
}
