/*
 * Plain holder for one scheduled activity: four private strings with getters and no setters, so
 * the values arrive only through reflection or deserialization.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * One program activity; times come as HH:mm:ss.
 */
public class ActivitiesProgramVO implements Serializable{
    private String startTime;
    private String endTime;
    private String title;
    private String subtitle;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
