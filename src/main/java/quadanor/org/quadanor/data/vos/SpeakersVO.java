/*
 * Holds a speaker's name, position, biography, image string and links. The id and the bitmap are
 * the only members with setters.
 */
package quadanor.org.quadanor.data.vos;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One speaker. id is the 1-based position that SpeakersActivity assigns; bmpImage is the
 * downloaded photo.
 */
public class SpeakersVO implements Serializable{
    /**
     * Unlike the text fields, this one has a setter, so any id parsed from the JSON can be
     * overwritten after parsing.
     */
    private int id;
    private String completeName;
    private String position;
    private String biography;
    private String image;
    private LinkSpeakerVO[] links;
    /**
     * Transient: Gson and Java serialization skip it, so the photo must be set again on any parsed
     * or deserialized copy.
     */
    private transient Bitmap bmpImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompleteName() {
        return completeName;
    }

    public String getPosition() {
        return position;
    }

    public String getBiography() {
        return biography;
    }

    public String getImage() {
        return image;
    }

    public LinkSpeakerVO[] getLinks() {
        return links;
    }

    public Bitmap getBmpImage() {
        return bmpImage;
    }

    public void setBmpImage(Bitmap bmpImage) {
        this.bmpImage = bmpImage;
    }
}
