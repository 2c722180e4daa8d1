// Stand-in for the Baidu OCR SDK's IDCardResult (SDK not served to this build): a field not found is null.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private Word name;
    private Word idNumber;
    private Word ethnic;
    private Word signDate;
    private Word expiryDate;

    public Word getName() {
        return name;
    }

    public void setName(Word name) {
        this.name = name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public void setEthnic(Word ethnic) {
        this.ethnic = ethnic;
    }

    /** yyyyMMdd */
    public Word getSignDate() {
        return signDate;
    }

    public void setSignDate(Word signDate) {
        this.signDate = signDate;
    }

    /** yyyyMMdd, or 长期 */
    public Word getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Word expiryDate) {
        this.expiryDate = expiryDate;
    }
}
