/*
 * Gives a group of SponsorsVO logos its heading. The array is whatever the JSON held, or null when
 * the key is absent.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * Titled section of sponsors.
 */
public class SectionSponsorsVO implements Serializable{
    private String title;
    private SponsorsVO[] sponsors;

    public String getTitle() {
        return title;
    }

    public SponsorsVO[] getSponsors() {
        return sponsors;
    }
}
