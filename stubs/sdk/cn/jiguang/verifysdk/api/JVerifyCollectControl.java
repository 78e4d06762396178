// Stand-in for JVerification's JVerifyCollectControl: which device data the sign-in SDK may collect.
package cn.jiguang.verifysdk.api;

public class JVerifyCollectControl {

    public final boolean mac;
    public final boolean imei;
    public final boolean cell;

    JVerifyCollectControl(Builder builder) {
        mac = builder.mac;
        imei = builder.imei;
        cell = builder.cell;
    }

    public static class Builder {
        private boolean mac = true;
        private boolean imei = true;
        private boolean cell = true;

        public Builder mac(boolean allow) {
            mac = allow;
            return this;
        }

        public Builder imei(boolean allow) {
            imei = allow;
            return this;
        }

        public Builder cell(boolean allow) {
            cell = allow;
            return this;
        }

        public JVerifyCollectControl build() {
            return new JVerifyCollectControl(this);
        }
    }
}
