// Stand-in for the Baidu OCR SDK's AccessToken (SDK not served to this build); the app only checks that one arrives.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
