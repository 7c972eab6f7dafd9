package com.veltavo.fusion.mobile;

import com.veltavo.fusion.mobile.data.Branding;

/**
 * App link and branding from the backend's config, bound by field name.
 */
public class AppSettings {

    private String appLink;
    private Branding branding;

    public String getAppLink() {
        return appLink;
    }

    public Branding getBranding() {
        return branding;
    }
}
