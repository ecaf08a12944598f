/*
 * Title and description pair. The services screen lays out one title-and-content row for each
 * instance, as the convention test checks.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * One service of the convention.
 */
public class ServicesConventionVO implements Serializable{
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
