package com.fenmevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable wrapper around a list of MobileSealBean entries, each holding applyId, algorithm,
 * state and sealName as Strings.
 */
public class MobileSealBeanS implements Serializable {

    /**
     * The list is stored as given, not copied. With the no-argument constructor it stays null
     * until setMobileSealBeans is called. To serialize the bean, the list's own class must also be
     * Serializable, as ArrayList is.
     */
    private List<MobileSealBean> mobileSealBeans;

    public MobileSealBeanS(List<MobileSealBean> mobileSealBeans) {
        this.mobileSealBeans = mobileSealBeans;
    }

    public MobileSealBeanS() {
    }

    public List<MobileSealBean> getMobileSealBeans() {
        return mobileSealBeans;
    }

    public void setMobileSealBeans(List<MobileSealBean> mobileSealBeans) {
        this.mobileSealBeans = mobileSealBeans;
    }

    /**
     * As a static nested class it holds no reference to an outer instance, so it can be created
     * and serialized on its own.
     */
    public static class MobileSealBean implements Serializable {
        private String applyId;
        private String algorithm;
        private String state;
        private String sealName;

        public String getSealName() {
            return sealName;
        }

        public void setSealName(String sealName) {
            this.sealName = sealName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getAlgorithm() {
            return algorithm;
        }

        public void setAlgorithm(String algorithm) {
            this.algorithm = algorithm;
        }
    }
}
