// Stand-in for the PDF engine (the vendor's native MuPDF-based signing/annotation engine can't be had
// here). It keeps the opened file and can write it out again; every operation that needs the engine
// (placing seals, reading or verifying signatures, annotations) is refused with
// MuPdfCoreRuntimeException, or answers "nothing found / not allowed" where its callers don't catch.
package org.ebookdroid.core;

import android.graphics.Rect;

import org.ebookdroid.droids.mupdf.codec.exceptions.MuPdfCoreRuntimeException;
import org.ebookdroid.ui.viewer.AnnotInfo;
import org.ebookdroid.ui.viewer.SignInfo;
import org.ebookdroid.ui.viewer.SignOutInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DecodeService {

    private static final String REFUSED = "PDF签章引擎不可用";
    private final String documentPath;

    public DecodeService(String documentPath) {
        this.documentPath = documentPath;
    }

    private MuPdfCoreRuntimeException refused() {
        return new MuPdfCoreRuntimeException(REFUSED);
    }

    /** Writes the opened document to fileName (a no-op copy when it is the same file). */
    public boolean savePDFFile(String fileName) {
        File from = new File(documentPath);
        File to = new File(fileName);
        if (!from.exists()) {
            return false;
        }
        if (from.getAbsoluteFile().equals(to.getAbsoluteFile())) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public ArrayList<Long> findCurPageAllAnnotation(int page) {
        throw refused();
    }

    public int isCurAnnotationForSign(int page, long handle) {
        throw refused();
    }

    public int getannotVObjID(int page, long handle) {
        throw refused();
    }

    public int annotID(int page, long handle) {
        throw refused();
    }

    public boolean verifUserAnnotationSign(int page, long handle) {
        throw refused();
    }

    public SignInfo findCurPageAnnotation(int page, long handle) {
        throw refused();
    }

    public String batchValiAnnotation(int totalPage) {
        throw refused();
    }

    public String getAddSealEx(int page, String name, byte[] seal, int x, int y, int width, int height,
                               long time, float scale, int background, int sealType, boolean isKeyword,
                               int backgroundBase64) {
        throw refused();
    }

    public String getP7DataEX(byte[] signature, byte[] certData, int certType, byte[] password, long time) {
        return null;
    }

    public boolean addP7Data(byte[] signature, int number) {
        throw refused();
    }

    public boolean addAnnotImage(int page, int x, int y, int width, int height, byte[] image, String name, long time) {
        throw refused();
    }

    public SignOutInfo addSignOrWriteAnnotation(int page, String name, int x, int y, int width, int height,
                                                byte[] seal, int sealType, byte[] cert, String password,
                                                long time, float scale, boolean isHandwritten) {
        throw refused();
    }

    public boolean addSealFormOcationModeAnnotation(String keyword, String sealKeyword, long pageNum, int offX,
                                                    int offY, int location, int width, int height, byte[] seal,
                                                    byte[] cert, String password, int sealType, long time) {
        throw refused();
    }

    public Rect imageRect(int page, long handle) {
        throw refused();
    }

    public boolean getIsAllowModify(int page, long handle, String author) {
        return false;
    }

    public boolean delectInkAnnotation(int page, long handle, String name) {
        throw refused();
    }

    public String getInfoFromP7(int page, long handle) {
        throw refused();
    }

    public boolean deletAnnotImage(int page, long handle) {
        throw refused();
    }

    public AnnotInfo getCommentannotInfo(int page, long handle) {
        throw refused();
    }

    public boolean modifyAnnotComment(int page, long handle, String content, String title, String subject) {
        throw refused();
    }

    public SignOutInfo addsearchTextAndAddOneSeal(String keyword, String sealAlt, int offX, int offY, byte[] cert,
                                                  byte[] seal, String sealElement, int num, long time,
                                                  int index, boolean isHandwritten) {
        throw refused();
    }

    public String getSearchTextAndGetPos(String keyword, int page) {
        throw refused();
    }

    public int docIsBroken() {
        throw refused();
    }
}
