/*
 * Holds the guide's history section: an active flag, a title, several free-text topics and an
 * image string, all exposed through getters only.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * History section of the guide.
 */
public class HistoryGuideVO implements Serializable{
    /**
     * Gson matches JSON keys to field names by default, so the key read here is isActive, not
     * active.
     */
    private boolean isActive;
    private String title;
    private String history;
    private String weather;
    private String population;
    private String monuments;
    private String food;
    private String drink;
    private String sweet;
    /**
     * Only a string reference to the section's image. Unlike the place and consulate holders, this
     * class has no bitmap field to cache a download.
     */
    private String image;

    public boolean isActive() {
        return isActive;
    }

    public String getTitle() {
        return title;
    }

    public String getHistory() {
        return history;
    }

    public String getWeather() {
        return weather;
    }

    public String getPopulation() {
        return population;
    }

    public String getMonuments() {
        return monuments;
    }

    public String getFood() {
        return food;
    }

    public String getDrink() {
        return drink;
    }

    public String getSweet() {
        return sweet;
    }

    public String getImage() {
        return image;
    }
}
