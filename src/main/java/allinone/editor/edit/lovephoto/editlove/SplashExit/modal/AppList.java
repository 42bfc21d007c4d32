package allinone.editor.edit.lovephoto.editlove.SplashExit.modal;

/**
 * One app of the cross-promotion lists.
 */
public class AppList {
    private final String appName;
    private final String appIcon;
    private final String appUrl;
    private final String banner;

    public AppList(String appName, String appIcon, String appUrl, String banner) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appUrl = appUrl;
        this.banner = banner;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppUrl() {
        return appUrl;
    }

    /** File name of the app's banner image on the banner server. */
    public String getBanner() {
        return banner;
    }
}
