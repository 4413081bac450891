/*
 * Bundles the basic properties sent with a request: switch type, device id, channel, app version,
 * app name and package name. Values are set either through the public setters or through the
 * nested Builder, whose chained calls write straight into one instance that build then returns.
 */
package com.minetra.smartrecognize.bean;

import java.io.Serializable;

/**
 * 请求的基础属性
 */
public class WebRequest implements Serializable{

    private String SwitchType ;

    private String DeviceId;
    private String Channel;
    private String AppVersion;
    private String AppName;
    private String PackageName;

    public String getSwitchType() {
        return SwitchType;
    }

    public void setSwitchType(String switchType) {
        SwitchType = switchType;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    /**
     * Quotes every field, so an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "WebRequest{" +
                "SwitchType='" + SwitchType + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", Channel='" + Channel + '\'' +
                ", AppVersion='" + AppVersion + '\'' +
                ", AppName='" + AppName + '\'' +
                ", PackageName='" + PackageName + '\'' +
                '}';
    }

    /**
     * Each setter writes one field on the held instance and returns the builder for chaining, e.g.
     * new Builder().setChannel(c).setAppName(n).build(). No method sets SwitchType, so it stays
     * null unless the instance's own setter is called.
     */
    public static class Builder{

        /**
         * Created once per builder and never replaced, so calling build twice returns the same
         * object, and later setter calls change an object already returned.
         */
        private WebRequest webRequest = new WebRequest();


        public Builder setSwitchType(String switchType) {
            this.webRequest.SwitchType = switchType;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.webRequest.DeviceId = deviceId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.webRequest.Channel = channel;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.webRequest.AppVersion = appVersion;
            return this;
        }

        public Builder setAppName(String appName) {
            this.webRequest.AppName = appName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.webRequest.PackageName = packageName;
            return this;
        }

        /**
         * Fields that were never set are left null.
         */
        public WebRequest build() {
            return this.webRequest ;
        }

    }



}
