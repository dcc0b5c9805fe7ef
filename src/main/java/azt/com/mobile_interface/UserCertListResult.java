package azt.com.mobile_interface;

import azt.com.bean.MobileCertBean;

import java.util.List;

/**
 * 获取证书单据
 *
 */
public interface UserCertListResult {
    /**
     * Delivers certificates as MobileCertBean entries with a result code and message.
     */
    void getResult(String code, String msg, List<MobileCertBean> list);
}
