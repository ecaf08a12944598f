/*
 * Holds one guide place with its contact texts and an image string. The bitmap downloaded for that
 * image is stored here but fetched elsewhere.
 */
package quadanor.org.quadanor.data.vos;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One place of the guide; bmpImage is its downloaded image.
 */
public class PlaceGuideVO implements Serializable{
    private String title;
    private String description;
    private String phones;
    private String schedule;
    private String address;
    private String mail;
    private String webSite;
    /**
     * A string reference to the image; the downloaded result is kept separately in bmpImage.
     */
    private String image;
    /**
     * Transient, so Java serialization and Gson skip it. It starts null after parsing and is null
     * again in any deserialized copy, so callers check for null before drawing.
     */
    private transient Bitmap bmpImage;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhones() {
        return phones;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getAddress() {
        return address;
    }

    public String getMail() {
        return mail;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getImage() {
        return image;
    }

    public Bitmap getBmpImage() {
        return bmpImage;
    }

    public void setBmpImage(Bitmap bmpImage) {
        this.bmpImage = bmpImage;
    }
}
