/*
 * Plain data holder for one entry of the other-apps list, with a getter and setter per field and
 * no checks of its own.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models;

/** One of the maker's other apps, as listed by the JSON at MyConfig.URL_APPS_JSON. */
public class App {
    private String title;
    private String description;
    private String image;
    /**
     * The entry's Android package; OtherAppsTest shows entries for this app's own package dropped
     * and installed packages launched rather than offered.
     */
    private String packageApp;
    /**
     * Country codes where the entry is hidden; with a network country of "de", an entry listing it
     * is dropped.
     */
    private String denyCountry;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPackageApp() {
        return packageApp;
    }

    public void setPackageApp(String packageApp) {
        this.packageApp = packageApp;
    }

    public String getDenyCountry() {
        return denyCountry;
    }

    public void setDenyCountry(String denyCountry) {
        this.denyCountry = denyCountry;
    }
}
