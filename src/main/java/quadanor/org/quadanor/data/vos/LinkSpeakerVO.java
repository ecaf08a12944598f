/*
 * Pairs a link's display title with its target string; a speaker holds an array of these.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * One titled link of a speaker.
 */
public class LinkSpeakerVO implements Serializable{
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
