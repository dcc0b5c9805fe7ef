/*
 * Robolectric tests that pass incomplete licences, seal images, certificates and annotations to
 * the static checks and to the SDK setters and expect false. The last case clears the SDK's static
 * licence by reflection, sets an accepted seal and certificate, then expects signing to report an
 * error through the callback at once and send no broadcast.
 */
package com.fenmevo.tool;

import android.app.Activity;
import android.content.Intent;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.EditNotation;
import com.fenmevo.data.CertContent;
import com.fenmevo.data.DeployServicLicense;
import com.fenmevo.data.SealImgContent;
import com.fenmevo.data.SignCert;
import com.fenmevo.data.SignSealImg;
import com.fenmevo.functioninterface.GetAztSignatureResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's configuration checks: each refusal keeps a bad licence, seal, certificate or
 * annotation setting out, and signing is refused until the settings it needs are in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ParameterCheckTest {

    /**
     * Licence with every shown field filled and a loopback URL; only the service type varies per
     * call.
     */
    private static DeployServicLicense license(int type) {
        DeployServicLicense license = new DeployServicLicense();
        license.setServiceType(type);
        license.setServiceUrl("http://127.0.0.1:1/sign");
        license.setAesSecretkey("k");
        license.setAppId("app");
        license.setAppToken("token");
        license.setPlatPubkey("pub");
        license.setSignType("RSA");
        return license;
    }

    /**
     * Seal with fixed signer text; type, position type and position string vary per case.
     */
    private static SignSealImg seal(int type, int positionType, String position) {
        SignSealImg seal = new SignSealImg();
        seal.setSealImgType(type);
        seal.setSealSigner("ZGVtbw==");
        seal.setSealPositionType(positionType);
        seal.setSealPositonContent(position);
        return seal;
    }

    @Test
    public void licenceMissingAFieldOfItsServiceTypeIsRefused() {
        assertFalse(ParameterCheck.checkSetDeployServicLicense(null));
        // type 1 needs the user private key as well
        assertFalse(ParameterCheck.checkSetDeployServicLicense(license(1)));
        // type 3 needs the mobile server
        assertFalse(ParameterCheck.checkSetDeployServicLicense(license(3)));
        // Type 4 with the same fields is refused as well.
        assertFalse(ParameterCheck.checkSetDeployServicLicense(license(4)));
        DeployServicLicense noUrl = license(2);
        noUrl.setServiceUrl("");
        // Blanking only the URL is enough to refuse type 2.
        assertFalse(ParameterCheck.checkSetDeployServicLicense(noUrl));

        DeployServicLicense before = AZTPDFSignSDK.getServicLicense();
        assertFalse(AZTPDFSignSDK.setDeployServicLicense(license(1)));
        // The refused licence must not replace the stored one: the getter returns the same
        // instance as before.
        assertSame(before, AZTPDFSignSDK.getServicLicense());
    }

    @Test
    public void sealImageWithoutSignerDataOrValidPositionIsRefused() {
        SignSealImg noSigner = seal(2, 1, null);
        noSigner.setSealSigner("");
        assertFalse(ParameterCheck.checkSetSignSealImg(noSigner));
        // With position type 1 and no position, types 1 and 4 are refused, and position type 2
        // with an empty position is refused too.
        assertFalse(ParameterCheck.checkSetSignSealImg(seal(1, 1, null)));
        assertFalse(ParameterCheck.checkSetSignSealImg(seal(4, 1, null)));
        assertFalse(ParameterCheck.checkSetSignSealImg(seal(2, 2, "")));
        // Position type 3 expects page&x&y: two parts are refused, and so is x set to 0.
        assertFalse(ParameterCheck.checkSetSignSealImg(seal(3, 3, "1&300")));
        assertFalse(ParameterCheck.checkSetSignSealImg(seal(3, 3, "1&0&300")));

        // A valid coordinate string is parsed into the seal itself, so 2&100&300 yields page 2, x
        // 100 and y 300.
        SignSealImg byCoordinates = seal(3, 3, "2&100&300");
        assertTrue(ParameterCheck.checkSetSignSealImg(byCoordinates));
        assertEquals(2, byCoordinates.getPage());
        assertEquals(100, byCoordinates.getX());
        assertEquals(300, byCoordinates.getY());
    }

    @Test
    public void certificateWithoutWhatItsTypeNeedsIsRefused() {
        SignCert pfx = new SignCert();
        pfx.setSignCertType(1);
        pfx.setSignCertData("cGZ4");
        // Type 1 with certificate data alone is refused.
        assertFalse(ParameterCheck.checkSignCert(pfx));

        SignCert mobile = new SignCert();
        mobile.setSignCertType(3);
        // Type 3 with nothing else set is refused.
        assertFalse(ParameterCheck.checkSignCert(mobile));

        SignCert face = new SignCert();
        face.setSignCertType(5);
        face.setSignCertContent(new CertContent("user", "pwd"));
        // Type 5 with a content object is still refused.
        assertFalse(ParameterCheck.checkSignCert(face));

        SignCert unknown = new SignCert();
        unknown.setSignCertType(9);
        assertFalse(ParameterCheck.checkSignCert(unknown));
        // The SDK setter also refuses the unknown type.
        assertFalse(AZTPDFSignSDK.setSignCert(unknown));
    }

    @Test
    public void annotationWithoutAuthorOrImageIsRefused() {
        EditNotation noAuthor = new EditNotation();
        // A fresh annotation, with no author, is refused.
        assertFalse(ParameterCheck.checkEditNotation(noAuthor));

        EditNotation emptyImage = new EditNotation();
        emptyImage.setAnnotAuthor("张三");
        emptyImage.setAnnotType(2);
        // Image type 2 with a zero-length array is refused though an author is set.
        emptyImage.setAnnotImgData(new byte[0]);
        assertFalse(ParameterCheck.checkEditNotation(emptyImage));
    }

    @Test
    public void serverSealSigningIsRefusedWithoutALicenceAndNothingIsSent() throws Exception {
        // The SDK keeps its licence for the whole process; start this case without one.
        Field license = AZTPDFSignSDK.class.getDeclaredField("servicLicense");
        license.setAccessible(true);
        // Setting with a null target works because the field is static.
        license.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SignSealImg serverSeal = seal(2, 1, null);
        serverSeal.setSealImgContent(new SealImgContent("单位", "91000000", "1"));
        // Seal and certificate both pass here, so the cleared licence is the missing setting.
        assertTrue(AZTPDFSignSDK.setSealImage(serverSeal));
        SignCert serverCert = new SignCert();
        serverCert.setSignCertType(2);
        assertTrue(AZTPDFSignSDK.setSignCert(serverCert));

        // A one-element array lets the anonymous callback record the outcome; it is read right
        // after the call, so the error must arrive synchronously.
        final String[] erro = new String[1];
        AZTPDFSignSDK.signature(activity, new GetAztSignatureResult() {
            @Override
            public void onSuccess(String result) {
                erro[0] = "signed";
            }

            @Override
            public void onErro(String message) {
                erro[0] = message;
            }
        });

        assertEquals("签章参数有误", erro[0]);
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The refused call must not have sent any broadcast.
        assertTrue(sent.isEmpty());
    }
}
