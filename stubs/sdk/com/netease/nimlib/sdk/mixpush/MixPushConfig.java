// Stand-in for the NetEase NIM SDK's vendor push settings (no push here).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String hwCertificateName;
    public String hwAppId;
    public String xmCertificateName;
    public String xmAppId;
    public String xmAppKey;
    public String mzCertificateName;
    public String mzAppId;
    public String mzAppKey;
    public String oppoAppId;
    public String oppoAppKey;
    public String oppoAppSercet;
    public String oppoCertificateName;
    public String vivoCertificateName;
}
