package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * Named section of a program day with its activities.
 */
public class SectionProgramVO implements Serializable{
    private String name;
    private ActivitiesProgramVO[] activities;

    public String getName() {
        return name;
    }

    public ActivitiesProgramVO[] getActivities() {
        return activities;
    }
}
