/*
 * Holds one UniAppPamaras value, fixed at construction, and exposes it through a getter.
 */
package com.rallerel.oa.ui.workplace.adpter;

import com.rallerel.oa.ui.workbench.bean.UniAppPamaras;

public class OpenNative {
    public OpenNative(UniAppPamaras uniAppPamaras) {
        this.uniAppPamaras = uniAppPamaras;
    }

    UniAppPamaras uniAppPamaras;

    public UniAppPamaras getUniAppPamaras() {
        return uniAppPamaras;
    }
}
